/*
 * Adapts a leaderboard score callback so that a missing score reaches the wrapped consumer as
 * EmptyResult.VALUE instead of null.
 */
package app.ads;

import games.EmptyResult;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

public final class NullableResultConsumer implements Consumer {
    public final Consumer consumer;

    public NullableResultConsumer(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Consumer consumer = this.consumer;
        LeaderboardScore scoreEntry = (LeaderboardScore) obj;
        Objects.requireNonNull(GamesHelper.logTag);
        // A null entry becomes EmptyResult.VALUE, so downstream never receives null; a present
        // score passes through unchanged.
        consumer.accept(scoreEntry == null ? EmptyResult.VALUE : scoreEntry);
    }
}
