package app.promotion;

import app.ui.ListUpdateCallback;

public final class RangeInsertedCallback implements ListUpdateCallback {
	public final LeaderboardAdapter owner;

	@Override
	public final void accept(final int position, final int count) {
		// Forwards each range unchanged to owner.notifyItemRangeInserted. This is the first callback given to
		// ChangeSetBuilder.
		this.owner.notifyItemRangeInserted(position, count);
	}

	public RangeInsertedCallback(final LeaderboardAdapter owner) {
		this.owner = owner;
	}
}
