/*
 * Reports any ApiException to the wrapped LongConsumer as 0 and drops the error, so a failure
 * looks like a real zero.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import java.util.function.LongConsumer;

final class ZeroLongConsumer implements Consumer<ApiException> {
private final LongConsumer target;

ZeroLongConsumer(LongConsumer target) {
		this.target = target;
		}

@Override
public void accept(ApiException error) {
		target.accept(0L);
		}
}
