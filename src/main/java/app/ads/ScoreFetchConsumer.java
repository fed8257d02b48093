/*
 * Stores a frozen copy of the fetched score as the pager's lastResult and reports it to
 * resultListener. It then calls load again, which now moves on to the first page with a no-op
 * notify.
 */
package app.ads;

import java.util.function.Consumer;

import app.list.ChangeSet;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

final class ScoreFetchConsumer implements Consumer<LeaderboardScore> {
		private final LeaderboardPager pager;
		private final int position;
		private final ChangeSet changes;

		ScoreFetchConsumer(LeaderboardPager pager, int position, ChangeSet changes) {
			this.pager = pager;
			this.position = position;
			this.changes = changes;
		}

		@Override
		public void accept(LeaderboardScore scoreEntry) {
			pager.lastResult = scoreEntry.freeze();
			// Cleared before calling load, since load returns at once while loading is set.
			pager.loading = false;
			pager.resultListener.accept(pager.lastResult);
			pager.load(position, changes, NoOpRunnable.INSTANCE);
		}
}
