/*
 * Holds the views of the logged-in part of the navigation header: the root, the icon, the level,
 * two texts and a nested XpProgressBinding.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class NavHeaderLoggedBinding {
    public final LinearLayout rootView;

    public final ShapeableImageView icon;

    public final TextView level;

    public final TextView text;

    public final TextView text2;

    /**
     * The nested experience bar, so its views are reached as xpProgress.progress and the like.
     */
    public final XpProgressBinding xpProgress;

    public NavHeaderLoggedBinding(LinearLayout rootView, ShapeableImageView icon, TextView level,
        TextView text, TextView text2, XpProgressBinding xpProgress) {
        this.rootView = rootView;
        this.icon = icon;
        this.level = level;
        this.text = text;
        this.text2 = text2;
        this.xpProgress = xpProgress;
    }
}
