package app.ads;

import java.util.function.Consumer;

final class SnapshotSetter implements Consumer<v5.k_2> {
		private final ScoreRankLoader owner;

		SnapshotSetter(ScoreRankLoader owner) {
			this.owner = owner;
		}

		/// retrieved submission
		/// load the snapshot
		@Override
		public void accept(v5.k_2 submission) {
			// This is set before load so that the load sees the new submission.
			owner.submission = submission;
			owner.load();
		}
}
