/*
 * Holds a layout's container, button and ChangingTextView for direct field access; the
 * RecyclerBinding passed to the constructor is not kept in any field.
 */
package ui.layout;

import android.widget.Button;
import android.widget.LinearLayout;

import it.garromex.base.view.ChangingTextView;

import databinding.RecyclerBinding;

public final class ChangingTextBinding {
    public final Button button;
    public final LinearLayout container;
    public final ChangingTextView text;

    public ChangingTextBinding(LinearLayout container, Button button, ChangingTextView text, RecyclerBinding stats) {
        this.container = container;
        this.button = button;
        this.text = text;
    }
}
