/*
 * Ignores the received Player and reruns the owning ScoreRankLoader's load once a player arrives.
 */
package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.Player;

final class ResultRefresher implements Consumer<Player> {
		private final ScoreRankLoader owner;

		ResultRefresher(ScoreRankLoader owner) {
			this.owner = owner;
		}

		@Override
		public void accept(Player result) {
			owner.load();
		}
}
