package app.ui;

import app.ads.Telemetry;

/**
 * Catches every Throwable, including Errors, records it, and never rethrows.
 */
public final class SafeRunnable implements Runnable {
    public final Runnable r;

    public SafeRunnable(Runnable r) {
        this.r = r;
    }

    @Override
    public final void run() {
        Runnable runnable = r;
        try {
            runnable.run();
        } catch (Throwable ex) {
            Telemetry.crashlytics().recordException(ex);
        }
    }
}
