package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

final class SubmissionSetter implements Consumer<ScoreSubmissionData> {
		private final ScoreRankLoader owner;

		SubmissionSetter(ScoreRankLoader owner) {
			this.owner = owner;
		}

		/// retrieved submission
		/// load the player's score
		@Override
		public void accept(ScoreSubmissionData submission) {
			// This is set before load so that the load sees the new submission.
			owner.submission = submission;
			owner.load();
		}
}
