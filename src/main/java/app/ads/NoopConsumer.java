/*
 * Discards any value; its shared instance serves as an empty success callback.
 */
package app.ads;

import java.util.function.Consumer;

public final class NoopConsumer implements Consumer<Object> {
		public static final NoopConsumer INSTANCE = new NoopConsumer();

		@Override
		public void accept(Object ignored) {
			// no op
		}
}
