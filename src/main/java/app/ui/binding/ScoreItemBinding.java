/*
 * Keeps only the root RelativeLayout of a score item. The description, icon, level, score and
 * title views passed in are not stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ScoreItemBinding {
    public final RelativeLayout root;

    public ScoreItemBinding(RelativeLayout rootView, TextView description,
        ShapeableImageView icon, ImageView level,
        TextView score, TextView title) {
        this.root = rootView;
    }
}
