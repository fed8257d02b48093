package app.ads;

import java.util.function.Consumer;

import app.list.ChangeSet;
import com.google.android.gms.games.Player;

public final class ScoreLoadConsumer implements Consumer<Player> {
		private final LeaderboardPager pager;
		private final int pageIndex;
		private final ChangeSet listener;

		public ScoreLoadConsumer(LeaderboardPager pager, int pageIndex, ChangeSet listener) {
			this.pager = pager;
			this.pageIndex = pageIndex;
			this.listener = listener;
		}

		/// the received value is not used, it only triggers the page load
		@Override
		public void accept(Player leaderboard) {
			// The counter runnable runs only when this load starts; if a load is already in
			// progress, it is skipped.
			pager.load(pageIndex, listener, new CounterIncrementRunnable(listener, pageIndex));
		}
}
