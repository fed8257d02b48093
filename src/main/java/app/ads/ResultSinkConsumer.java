/*
 * Forwards the received Player unchanged to the wrapped ResultCallback as its success value; this
 * consumer handles only success, so failures must be routed elsewhere.
 */
package app.ads;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.Player;

final class ResultSinkConsumer implements Consumer<Player> {
		private final ResultCallback sink;

		ResultSinkConsumer(ResultCallback sink) {
			this.sink = sink;
		}

		@Override
		public void accept(Player player) {
			// only the logger is checked, nothing is logged
			Objects.requireNonNull(GamesHelper.logTag);
			sink.onSuccess(player);
		}
}
