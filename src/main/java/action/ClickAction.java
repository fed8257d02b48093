package action;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.promotion.ClickableAdapter;
import app.promotion.ItemViewHolder;

/**
 * A click on a child view of a row; kind 1 goes to the adapter's long-click path.
 */
public final class ClickAction implements Runnable {
    public final ItemViewHolder holder;
    public final View view;
    public final int kind;

    public ClickAction(ItemViewHolder holder, View view, int kind) {
        this.holder = holder;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        int position = holder.getBindingAdapterPosition();
        ClickableAdapter adapter = holder.adapter;
        if (kind == 1 && adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.onItemLongClick(holder, view, position);
        }
    }
}
