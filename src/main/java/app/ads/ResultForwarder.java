/*
 * Forwards an achievement buffer to the wrapped consumer. Unlike NullableResultConsumer, a null
 * result is passed on as null rather than replaced.
 */
package app.ads;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.achievement.AchievementBuffer;

/**
 * Passes an AchievementBuffer result unchanged; any other type fails at the cast.
 */
public final class ResultForwarder implements Consumer {
    public final Consumer consumer;

    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.consumer;
        AchievementBuffer result = (AchievementBuffer) obj;
        Objects.requireNonNull(GamesHelper.logTag);
        consumer.accept(result);
    }

    public ResultForwarder(Consumer consumer) {
        this.consumer = consumer;
    }
}
