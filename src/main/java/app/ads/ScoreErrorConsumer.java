/*
 * Ends a failed LeaderboardPager load. It clears loading and picks leaderboard_not_logged when
 * PlayGamesAuth reports sign-in is required, leaderboard_loading_error otherwise. It logs the
 * error through Telemetry and marks the row at index as changed so it can show the message.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import it.garromex.game.solitaire.R;

import java.util.function.Consumer;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;

final class ScoreErrorConsumer implements Consumer<ApiException> {
		private final LeaderboardPager pager;
		private final ChangeSet changes;
		private final int index;

		ScoreErrorConsumer(LeaderboardPager pager, ChangeSet changes, int index) {
			this.pager = pager;
			this.changes = changes;
			this.index = index;
		}

		@Override
		public void accept(ApiException e) {
			pager.loading = false;
			pager.errorMessageRes = PlayGamesAuth.isSignInRequired(e) ? R.string.leaderboard_not_logged : R.string.leaderboard_loading_error;
			Telemetry.logApiError(e);
			((ChangeSetBuilder) changes).changed.accept(index, 1);
		}
}
