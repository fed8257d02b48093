package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Keeps only the root layout. The text and image views passed to the constructor are not stored.
 */
public final class CardItemBinding {
    public final RelativeLayout root;

    public CardItemBinding(RelativeLayout rootView, TextView subtitleText,
        ShapeableImageView previewImage, ImageView checkImage,
        TextView titleText, TextView descriptionText) {
        this.root = rootView;
    }
}
