package androidx.fragment.app;

import app.ui.MainThread;

/**
 * Base fragment of the project with helpers for work that finishes off the main thread.
 */
public class BaseFragment extends Fragment {

    /** Runs on the main thread, and only while the fragment still has its view. */
    public final void runWithView(Runnable runnable) {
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
    public final void refreshOptionsMenu() {
        requireActivity().invalidateOptionsMenu();
    }

    /** Wraps runnable so that it runs as runWithView does. */
    public final Runnable withView(Runnable runnable) {
        return () -> runWithView(runnable);
    }
}
