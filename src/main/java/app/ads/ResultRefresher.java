package app.ads;

import java.util.function.Consumer;

final class ResultRefresher implements Consumer<r5.i_2> {
		private final ScoreRankLoader owner;

		ResultRefresher(ScoreRankLoader owner) {
			this.owner = owner;
		}

		@Override
		public void accept(r5.i_2 result) {
			// The result value is ignored and only triggers a reload.
			owner.load();
		}
}
