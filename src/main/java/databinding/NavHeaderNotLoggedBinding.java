package databinding;

import android.widget.LinearLayout;

/**
 * Binding of the not-logged part of view_play_nav_header.
 */
public final class NavHeaderNotLoggedBinding {
    public final LinearLayout root;

    public NavHeaderNotLoggedBinding(LinearLayout root) {
        this.root = root;
    }
}
