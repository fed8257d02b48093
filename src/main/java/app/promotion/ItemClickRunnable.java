package app.promotion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickRunnable implements Runnable {
	public final ItemViewHolder holder;
	public final View itemView;

	final void onItemClick() {
		final int position = this.holder.getBindingAdapterPosition();
		final ClickableAdapter adapter = this.holder.adapter;
		// The click is dropped when the position is NO_POSITION or the holder has not been bound yet, since
		// adapter is set in the subclass onBindViewHolder.
		if (adapter != null && position != RecyclerView.NO_POSITION) {
			adapter.onItemClick(this.holder, this.itemView, position);
		}
	}

	public ItemClickRunnable(final ItemViewHolder holder, final View itemView) {
		this.holder = holder;
		this.itemView = itemView;
	}

	@Override
	public final void run() {
		this.onItemClick();
	}
}
