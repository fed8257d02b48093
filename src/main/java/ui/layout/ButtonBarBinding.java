package ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.binding.RootOnlyBinding;

public final class ButtonBarBinding {
    public final LinearLayout container;
    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * The spacer and the nested binding are accepted here but never stored in a field.
     */
    public ButtonBarBinding(LinearLayout container, Button primaryButton, LinearLayout spacer, Button secondaryButton, RootOnlyBinding binding) {
        this.container = container;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
