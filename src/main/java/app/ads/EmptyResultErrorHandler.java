/*
 * Sits on an error path and lets callers treat one error status as success, so that their result
 * consumer runs instead of their error consumer.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import games.EmptyResult;

import java.util.function.Consumer;

public final class EmptyResultErrorHandler implements Consumer {
    public final Consumer resultConsumer;
    public final Consumer errorConsumer;

    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.resultConsumer;
        Consumer consumer2 = this.errorConsumer;
        // Anything that is not an ApiException throws here, before either consumer runs.
        ApiException apiException = (ApiException) obj;
        // Status 26504 counts as success and yields EmptyResult.VALUE; a null exception or any
        // other code goes to errorConsumer.
        if (apiException == null || apiException.getStatusCode() != 26504) {
            consumer2.accept(apiException);
        } else {
            consumer.accept(EmptyResult.VALUE);
        }
    }

    public EmptyResultErrorHandler(Consumer consumer, Consumer consumer2) {
        this.resultConsumer = consumer;
        this.errorConsumer = consumer2;
    }
}
