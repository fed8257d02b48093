package crash;

import app.ads.Telemetry;

/**
 * Records an uncaught exception, then hands it to the handler that was installed before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Telemetry.crashlytics().recordException(throwable);
        if (previous != null)
            previous.uncaughtException(thread, throwable);
    }
}
