package app.ads;

import java.util.function.Consumer;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

/// release the current buffer
/// this is the case when the user wants to fetch more but the server has fewer
/// or none at all
final class ScoreCountConsumer implements Consumer<LeaderboardScoreBuffer> {
		private final LeaderboardPager pager;
		private final int previousCount;
		private final ChangeSet changes;
		private final int index;

		ScoreCountConsumer(
		LeaderboardPager pager, int previousCount, ChangeSet changes, int index) {
			this.pager = pager;
			this.previousCount = previousCount;
			this.changes = changes;
			this.index = index;
		}

		@Override
		public void accept(LeaderboardScoreBuffer buffer) {
			pager.releaseBuffer(buffer);
			pager.loading = false;
			// previousCount holds the buffer count before this request. If it didn't grow, the row at
			// index is removed. For example, 25 then 40 inserts 15 rows.
			if (buffer.getCount() == previousCount) {
				pager.hasMore = false;
				((ChangeSetBuilder) this.changes).removed.accept(index, 1);
			} else {
				((ChangeSetBuilder) this.changes).inserted.accept(index, buffer.getCount() - previousCount);
			}
		}
}
