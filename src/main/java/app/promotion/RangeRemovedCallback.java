package app.promotion;

import app.ui.ListUpdateCallback;

public final class RangeRemovedCallback implements ListUpdateCallback {
	public final LeaderboardAdapter owner;

	@Override
	public final void accept(final int position, final int count) {
		// Forwards each range unchanged to owner.notifyItemRangeRemoved. This is the second callback given to
		// ChangeSetBuilder.
		this.owner.notifyItemRangeRemoved(position, count);
	}

	public RangeRemovedCallback(final LeaderboardAdapter owner) {
		this.owner = owner;
	}
}
