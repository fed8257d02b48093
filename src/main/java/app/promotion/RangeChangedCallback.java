package app.promotion;

import app.ui.ListUpdateCallback;

public final class RangeChangedCallback implements ListUpdateCallback {
	public final LeaderboardAdapter owner;

	@Override
	public final void accept(final int position, final int count) {
		// Forwards each range unchanged to owner.notifyItemRangeChanged. This is the third callback given to
		// ChangeSetBuilder.
		this.owner.notifyItemRangeChanged(position, count);
	}

	public RangeChangedCallback(final LeaderboardAdapter owner) {
		this.owner = owner;
	}
}
