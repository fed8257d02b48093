/*
 * Once a LeaderboardsClient is available, asks it for up to 25 more scores for currentBuffer,
 * passing startIndex unchanged as the third loadMoreScores argument. CallbackFactory.create wraps
 * the completion, so the loaded buffer reaches onLoaded through ResultValueForwarder and any
 * failure reaches onFailed as an ApiException. LeaderboardPager hands it to
 * GamesHelper.withLeaderboardsClient with the same error consumer.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;

final class LeaderboardPageLoader implements Consumer<LeaderboardsClient> {
		private final LeaderboardScoreBuffer currentBuffer;
		private final int startIndex;
		private final Consumer<LeaderboardScoreBuffer> onLoaded;
		private final Consumer<ApiException> onFailed;

		LeaderboardPageLoader(LeaderboardScoreBuffer currentBuffer, int startIndex, Consumer<LeaderboardScoreBuffer> onLoaded, Consumer<ApiException> onFailed) {
			this.currentBuffer = currentBuffer;
			this.startIndex = startIndex;
			this.onLoaded = onLoaded;
			this.onFailed = onFailed;
		}

		@Override
		public void accept(LeaderboardsClient client) {
			// only the logger is checked, nothing is logged
			Objects.requireNonNull(GamesHelper.logTag);
			// 25 scores per request
			client.loadMoreScores(currentBuffer, 25, startIndex).addOnCompleteListener(CallbackFactory.create(new ResultValueForwarder(onLoaded), onFailed));
		}
}
