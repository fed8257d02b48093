/*
 * Casts each received object to ApiException and forwards it to target; any other type throws
 * ClassCastException.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

/**
 * Hands an {@link ApiException} on.
 */
final class ApiErrorConsumer implements Consumer {
    private final Consumer target;
    private final int kind;

    ApiErrorConsumer(Consumer target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // A null passes the cast and reaches target as null.
        target.accept((ApiException) o);
    }
}
