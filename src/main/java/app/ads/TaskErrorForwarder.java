/*
 * Routes an ApiException by kind. Kind 0 casts the target to ResultCallback and calls onFailure.
 * Any other kind casts it to ScoreRankLoader, records the exception in its error field and then
 * reports it through the loader's callback. A target of the wrong type throws ClassCastException.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

final class TaskErrorForwarder implements Consumer {
		/// 0 forwards the error to a ResultCallback, any other value fails a ScoreRankLoader
		private final int kind;
		private final Object target;

		TaskErrorForwarder(Object target, int kind) {
			this.kind = kind;
			this.target = target;
		}

		@Override
		public void accept(Object o) {
			switch (kind) {
				case 0:
					((ResultCallback) target).onFailure((ApiException) o);
					return;
				default: {
					ScoreRankLoader loader = (ScoreRankLoader) target;
					ApiException apiException = (ApiException) o;
					ResultCallback<LeaderboardScore> callback = loader.callback;
					loader.error = apiException;
					callback.onFailure(apiException);
					return;
				}
			}
		}
}
