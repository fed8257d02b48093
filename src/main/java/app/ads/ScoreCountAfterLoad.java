/*
 * Handles the first page that LeaderboardPager.load requests when no buffer is held. It adopts the
 * new buffer and clears loading. It then either marks the row at index as changed, showing
 * leaderboard_empty, or inserts one row per score right after index.
 */
package app.ads;

import it.garromex.game.solitaire.R;

import java.util.function.Consumer;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

/// release the current buffer if it exists
final class ScoreCountAfterLoad implements Consumer<LeaderboardScoreBuffer> {
		private final LeaderboardPager pager;
		private final ChangeSet changes;
		private final int index;

		ScoreCountAfterLoad(
		LeaderboardPager pager, ChangeSet changes, int index) {

			this.pager = pager;
			this.changes = changes;
			this.index = index;
		}

		@Override
		public void accept(LeaderboardScoreBuffer buffer) {
			pager.releaseBuffer(buffer);
			final boolean empty = buffer == null || buffer.getCount() == 0;
			pager.hasMore = pager.hasMore && !empty;
			pager.loading = false;

			pager.errorMessageRes = empty ? R.string.leaderboard_empty : 0;
			if (empty) {
				((ChangeSetBuilder) changes).changed.accept(index, 1);
			} else {
				// For 25 scores loaded at index 3, inserted receives (4, 25).
				int count = buffer.getCount();
				((ChangeSetBuilder) changes).inserted.accept(index + 1, count);
			}
		}
}
