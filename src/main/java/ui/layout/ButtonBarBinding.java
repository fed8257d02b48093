package ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import app.ui.binding.RootOnlyBinding;

public final class ButtonBarBinding {
    public final LinearLayout container;
    public final Button continueGame;
    public final Button newGame;

    /**
     * The header and the nested binding are accepted here but never stored in a field.
     */
    public ButtonBarBinding(LinearLayout container, Button continueGame, LinearLayout header, Button newGame, RootOnlyBinding tabsViewpager) {
        this.container = container;
        this.continueGame = continueGame;
        this.newGame = newGame;
    }
}
