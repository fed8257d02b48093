package app.ads;

import java.util.function.Consumer;

import app.list.ChangeSet;
import com.google.android.gms.games.Player;

public final class ScoreLoadConsumer implements Consumer<Player> {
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
		public void accept(Player player) {
			// The row runnable runs only when this load starts; if a load is already in
			// progress, it is skipped.
			pager.load(position, changes, new RowChangedRunnable(changes, position));
		}
}
