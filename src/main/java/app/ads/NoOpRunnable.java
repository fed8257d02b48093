/*
 * Shared do-nothing Runnable, passed where a completion callback is required but no follow-up work
 * is needed.
 */
package app.ads;

public final class NoOpRunnable implements Runnable {

    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
    }
}
