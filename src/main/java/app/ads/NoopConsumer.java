package app.ads;

import java.util.function.Consumer;

/**
 * Shared success handler for tasks whose result is ignored.
 */
final class NoopConsumer implements Consumer<Object> {
		static final NoopConsumer INSTANCE = new NoopConsumer();

		@Override
		public void accept(Object ignored) {
			// no op
		}
}
