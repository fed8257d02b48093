package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

final class TaskChainConsumer implements Consumer<r5.n_2> {
		private final Consumer first;
		private final Consumer second;

		TaskChainConsumer(Consumer first, Consumer second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public void accept(r5.n_2 client) {
			final Consumer first = this.first;
			final Consumer second = this.second;
			// Task failures reach second as ApiException, and the result reaches first through
			// DelegatingConsumer.
			client.i().addOnCompleteListener(new TaskResultHandler(new DelegatingConsumer(first, 1), second));
		}
}
