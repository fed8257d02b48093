package app.promotion;

import app.ui.ListUpdateCallback;

public final class RangeCallbackC implements ListUpdateCallback {
	public final LeaderboardAdapter owner;

	@Override
	public final void dispatch(final int position, final int count) {
		// Forwards each range unchanged to owner.a.e. This is the second callback given to
		// ChangeSetBuilder.
		this.owner.a.e(position, count);
	}

	public RangeCallbackC(final LeaderboardAdapter owner) {
		this.owner = owner;
	}
}
