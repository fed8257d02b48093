/*
 * Whole-row listener installed by the ItemViewHolder constructor. Each click posts an
 * ItemClickRunnable to the main thread, which forwards it to the holder's adapter.
 */
package app.promotion;

import android.view.View;

import app.ui.MainThread;

public final class HolderClickListener implements View.OnClickListener {
	public final ItemViewHolder holder;

	public HolderClickListener(final ItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final View view) {
		MainThread.runOnMainThread(new ItemClickRunnable(this.holder, view));
	}
}
