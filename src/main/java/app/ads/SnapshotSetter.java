package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

final class SnapshotSetter implements Consumer<ScoreSubmissionData> {
		private final SnapshotLoader owner;

		SnapshotSetter(SnapshotLoader owner) {
			this.owner = owner;
		}

		/// retrieved metadata
		/// load the snapshot
		@Override
		public void accept(ScoreSubmissionData metadata) {
			// This is set before load so that the load sees the new metadata.
			owner.snapshotMetadata = metadata;
			owner.load();
		}
}
