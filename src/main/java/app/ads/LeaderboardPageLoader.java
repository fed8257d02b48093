package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

import java.util.Objects;

/**
 * Requests 25 scores for currentBuffer starting at startIndex. The result goes to onLoaded, and
 * any failure reaches onFailed as an ApiException.
 */
final class LeaderboardPageLoader implements Consumer<r5.h_2> {
		private final v5.f_2 currentBuffer;
		private final int startIndex;
		private final Consumer<v5.f_2> onLoaded;
		private final Consumer<ApiException> onFailed;

		LeaderboardPageLoader(v5.f_2 currentBuffer, int startIndex, Consumer<v5.f_2> onLoaded, Consumer<ApiException> onFailed) {
			this.currentBuffer = currentBuffer;
			this.startIndex = startIndex;
			this.onLoaded = onLoaded;
			this.onFailed = onFailed;
		}

		@Override
		public void accept(r5.h_2 client) {
			// only the logger is checked, nothing is logged
			Objects.requireNonNull(GamesHelper.logTag);
			// 25 scores per request
			client.g(currentBuffer, 25, startIndex).addOnCompleteListener(CallbackFactory.create(new ResultValueForwarder(onLoaded), onFailed));
		}
}
