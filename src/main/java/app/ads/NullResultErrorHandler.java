package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

public final class NullResultErrorHandler implements Consumer {
    public final Consumer resultConsumer;
    public final Consumer errorConsumer;

    @Override
    public final void accept(Object obj) {
        Consumer nonNullConsumer = this.resultConsumer;
        Consumer errorConsumer = this.errorConsumer;
        ApiException exception = (ApiException) obj;
        // Status 26504 becomes a null result for resultConsumer, where EmptyResultErrorHandler passes
        // EmptyResult.VALUE instead; other codes and null go to errorConsumer.
        if (exception == null || exception.getStatusCode() != 26504) {
            errorConsumer.accept(exception);
        } else {
            nonNullConsumer.accept(null);
        }
    }

    public NullResultErrorHandler(Consumer resultConsumer, Consumer errorConsumer) {
        this.resultConsumer = resultConsumer;
        this.errorConsumer = errorConsumer;
    }
}
