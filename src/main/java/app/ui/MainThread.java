package app.ui;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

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
     * Runs inline on the main thread, otherwise posts it. A posted throw is recorded, not raised.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            try {
                runnable.run();
                return;
            } catch (Throwable ex) {
                // falls through and runs it again through the handler
            }
        }
        // After an inline throw the runnable has partly run once before this second run.
        HANDLER.post(new SafeRunnable(runnable));
    }
}
