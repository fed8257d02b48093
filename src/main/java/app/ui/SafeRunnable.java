/*
 * Runnable wrapper that catches any Throwable from the wrapped task and records it instead of
 * letting it propagate.
 */
package app.ui;

import app.ads.Telemetry;

public final class SafeRunnable implements Runnable {
    public final Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        try {
            runnable.run();
        } catch (Throwable ex) {
            Telemetry.crashlytics().recordException(ex);
        }
    }
}
