package app.promotion;

import app.ui.ListUpdateCallback;

public final class RangeCallbackB implements ListUpdateCallback {
	public final LeaderboardAdapter owner;

	@Override
	public final void dispatch(final int position, final int count) {
		// Forwards each range unchanged to owner.a.d. This is the first callback given to
		// ChangeSetBuilder.
		this.owner.a.d(position, count);
	}

	public RangeCallbackB(final LeaderboardAdapter owner) {
		this.owner = owner;
	}
}
