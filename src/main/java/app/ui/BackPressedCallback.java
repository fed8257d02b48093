/*
 * Back-press handler that runs the given Runnable while enabled; the enabled flag goes to the
 * dispatcher's callback.
 */
package app.ui;

import androidx.activity.OnBackPressedCallback;

public class BackPressedCallback extends OnBackPressedCallback {
    public final Runnable action;

    public BackPressedCallback(boolean enabled, Runnable action) {
        super(enabled);
        this.action = action;
    }

    @Override
    public void handleOnBackPressed() {
        action.run();
    }
}
