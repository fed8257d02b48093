/*
 * Routes an ApiException by kind. Kind 0 calls GamesHelper.clearClients and then hands the error
 * to a Consumer target. Any other kind records the error in the ScoreRankLoader's error field and
 * then reports it to that loader's callback. A target of the wrong type for its kind throws
 * ClassCastException at the cast.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

final class ErrorForwardConsumer implements Consumer {
		/// 0 clears the clients and forwards the error, any other value fails a ScoreRankLoader
		private final int kind;
		private final Object target;

		ErrorForwardConsumer(Object target, int kind) {
			this.kind = kind;
			this.target = target;
		}

		@Override
		public void accept(Object o) {
			switch (kind) {
				case 0: {
					Consumer target = (Consumer) this.target;
					ApiException apiException = (ApiException) o;
					GamesHelper.clearClients();
					target.accept(apiException);
					return;
				}
				default: {
					ScoreRankLoader loader = (ScoreRankLoader) this.target;
					ApiException apiException = (ApiException) o;
					ResultCallback<LeaderboardScore> callback = loader.callback;
					loader.error = apiException;
					callback.onFailure(apiException);
					return;
				}
			}
		}
}
