package androidx.fragment.app;

import app.ui.MainThread;

/**
 * Base fragment of the project with helpers for work that finishes off the main thread.
 */
public class g_2 extends Fragment {

    /** Runs on the main thread, and only while the fragment still has its view. */
    public final void g0(Runnable runnable) {
        Runnable task = () -> {
            if (getView() != null) {
                runnable.run();
            }
        };
        if (MainThread.isMainThread()) {
            task.run();
        } else {
            MainThread.HANDLER.post(task);
        }
    }

    /** Rebuilds the options menu. */
    public final void h0() {
        requireActivity().invalidateOptionsMenu();
    }

    /** Wraps runnable so that it runs as g0 does. */
    public final Runnable i0(Runnable runnable) {
        return () -> g0(runnable);
    }
}
