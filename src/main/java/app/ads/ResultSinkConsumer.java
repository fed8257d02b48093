package app.ads;

import java.util.function.Consumer;

import java.util.Objects;

/**
 * Forwards a successful result unchanged to a ResultCallback.
 */
final class ResultSinkConsumer implements Consumer<r5.i_2> {
		private final ResultCallback sink;

		ResultSinkConsumer(ResultCallback sink) {
			this.sink = sink;
		}

		@Override
		public void accept(r5.i_2 player) {
			// only the logger is checked, nothing is logged
			Objects.requireNonNull(GamesHelper.logTag);
			sink.onSuccess(player);
		}
}
