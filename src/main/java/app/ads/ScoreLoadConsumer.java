package app.ads;

import java.util.function.Consumer;

import app.list.ChangeSet;

public final class ScoreLoadConsumer implements Consumer<r5.i_2> {
		private final LeaderboardPager pager;
		private final int position;
		private final ChangeSet changes;

		public ScoreLoadConsumer(LeaderboardPager pager, int position, ChangeSet changes) {
			this.pager = pager;
			this.position = position;
			this.changes = changes;
		}

		/// the received value is not used, it only triggers the page load
		@Override
		public void accept(r5.i_2 player) {
			// The row runnable runs only when this load starts; if a load is already in
			// progress, it is skipped.
			pager.load(position, changes, new RowChangedRunnable(changes, position));
		}
}
