/*
 * Asks the given PlayersClient for the current player and hands the completed task to a
 * TaskResultHandler, which splits the outcome between the two consumers given at construction.
 * Both are raw Consumers, so nothing checks at compile time that first accepts the player type.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;
import com.google.android.gms.games.PlayersClient;

final class TaskChainConsumer implements Consumer<PlayersClient> {
		private final Consumer first;
		private final Consumer second;

		TaskChainConsumer(Consumer first, Consumer second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public void accept(PlayersClient client) {
			final Consumer first = this.first;
			final Consumer second = this.second;
			// Task failures reach second as ApiException, and the result reaches first through
			// DelegatingConsumer.
			client.getCurrentPlayer().addOnCompleteListener(new TaskResultHandler(new DelegatingConsumer(first, 1), second));
		}
}
