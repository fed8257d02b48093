/*
 * Row holder that caches child-view lookups by id and offers setters for text, visibility, images
 * and click listeners that tolerate missing views. Every helper goes through findView. An id
 * absent from the layout is looked up once, cached as null, and later calls on it are skipped. The
 * constructor wires the row to HolderClickListener, but clicks reach an adapter only after binding
 * sets the adapter field.
 */
package app.promotion;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.Telemetry;

import com.bumptech.glide.Glide;

import java.util.function.Supplier;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE;

    /**
     * Maps view id to view, including null results, so a missing id is not searched again on each
     * bind.
     */
    public final SparseArray<Object> views = new SparseArray<>();
    public ClickableAdapter adapter = null;

    static {
        DEFAULT_TYPE = 0;
        new ColorDrawable(0);
    }

    public ItemViewHolder(final View itemView) {
        super(itemView);
        itemView.setOnClickListener(new HolderClickListener(this));
    }

    public void loadImage(final int imageId, final String imageUrl, final int placeHolderId) {
        final ImageView image = this.findView(imageId);
        if (image != null) {
            try {
                // Only exceptions thrown while starting the request are caught. In that case the
                // placeholder is set directly and the exception is logged.
                Glide.with(image).load(imageUrl).placeholder(placeHolderId).into(image);
            } catch (Exception e) {
                image.setImageResource(placeHolderId);
                Telemetry.logException(e);
            }
        }
    }

    public final ImageView findImageView(final int imageId) {
        return this.findView(imageId);
    }

    public final void setTextRes(final int textId, final int textRes) {
        final TextView text = this.findView(textId);
        if (text != null) {
            // Each text setter forces VISIBLE, so a recycled row whose text was hidden earlier
            // shows it again.
            text.setVisibility(View.VISIBLE);
            text.setText(textRes);
        }
    }

    public final void setTextFromSupplier(final int textId, final Supplier<String> textSupplier) {
        final TextView text = this.findView(textId);
        if (text != null) {
            text.setVisibility(View.VISIBLE);
            text.setText(textSupplier.get());
        }
    }

    public final void setText(final int textId, final CharSequence charSequence) {
        final TextView text = this.findView(textId);
        if (text != null) {
            text.setVisibility(View.VISIBLE);
            text.setText(charSequence);
        }
    }

    public final void setVisibility(final int viewId, final int visibility) {
        final View v = this.findView(viewId);
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    public final void setVisible(final int viewId, final boolean visible) {
        // false maps to GONE rather than INVISIBLE, so the hidden view gives up its layout space.
        this.setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public void setItemClickListener(final int viewId) {
        final View v = this.findView(viewId);
        if (v != null) {
            v.setOnClickListener(new HolderActionClickListener(this));
        }
    }

    public final <T extends View> T findView(final int viewId) {
        // indexOfKey separates an id cached as null from one never looked up, which a plain get
        // could not do.
        final int index = this.views.indexOfKey(viewId);
        final View view;
        if (index < 0) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        } else {
            view = (View) this.views.get(viewId);
        }
        // Unchecked cast. A view of the wrong type fails with ClassCastException where the caller
        // assigns the result.
        return (T) view;
    }
}
