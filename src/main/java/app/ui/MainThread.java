package app.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.ads.Telemetry;

public class MainThread {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        // Looper.isCurrentThread exists only from API 23; older versions compare threads.
        if (Build.VERSION.SDK_INT >= 23) {
            return Looper.getMainLooper().isCurrentThread();
        }
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    /**
     * Runs inline on the main thread, otherwise posts it. A throw is recorded, not raised.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            try {
                runnable.run();
                return;
            } catch (Throwable ex) {
                // recorded as a posted throw is; the runnable is not run again
                Telemetry.crashlytics().recordException(ex);
                return;
            }
        }
        HANDLER.post(new SafeRunnable(runnable));
    }
}
