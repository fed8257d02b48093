/*
 * Routes an ApiException by kind. Kind 0 passes it to a ResultCallback's onFailure. Any other kind
 * stores it as the ScoreRankLoader's error and then reports it through that loader's callback. The
 * target must match the cast its kind uses.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

final class ErrorHandlerConsumer implements Consumer {
/// 0 forwards the error to a ResultCallback, any other value fails a ScoreRankLoader
private final int kind;
private final Object target;

ErrorHandlerConsumer(Object target, int kind) {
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
		ApiException error = (ApiException) o;
		ResultCallback<LeaderboardScore> callback = loader.callback;
		loader.error = error;
		callback.onFailure(error);
		return;
		}
		}
		}
}
