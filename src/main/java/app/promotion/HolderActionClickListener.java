/*
 * Listener that setItemClickListener puts on a child view. Each click posts a ClickAction with the
 * holder, the clicked view and 1 to the main thread.
 */
package app.promotion;

import android.view.View;

import app.ui.MainThread;

import action.ClickAction;

public final class HolderActionClickListener implements View.OnClickListener {
	public final ItemViewHolder holder;

	public HolderActionClickListener(final ItemViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(final View view) {
		MainThread.runOnMainThread(new ClickAction(this.holder, view, 1));
	}
}
