package z5;

import android.widget.LinearLayout;

/**
 * Binding of the not-logged part of view_play_nav_header.
 */
public final class u2_2 {
    public final LinearLayout N;

    public u2_2(LinearLayout root) {
        this.N = root;
    }
}
