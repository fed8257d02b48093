package app.ads;

import java.util.function.Consumer;

import java.util.Objects;

/**
 * Passes an s5.b_2 result unchanged; any other type fails at the cast.
 */
public final class ResultForwarder implements Consumer {
    public final Consumer consumer;

    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.consumer;
        s5.b_2 result = (s5.b_2) obj;
        Objects.requireNonNull(GamesHelper.logTag);
        consumer.accept(result);
    }

    public ResultForwarder(Consumer consumer) {
        this.consumer = consumer;
    }
}
