/*
 * Holds a row's root view, its action button and its ContentLoadingProgressBar exactly as given to
 * the constructor, with nothing looked up or checked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ButtonRowBinding {
    public final View root;

    public final Button actionButton;

    public final ContentLoadingProgressBar progressBar;

    public ButtonRowBinding(View rootView, Button actionButton,
        ContentLoadingProgressBar progressBar) {
        this.root = rootView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
    }
}
