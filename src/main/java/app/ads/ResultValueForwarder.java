package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.LeaderboardsClient;

public final class ResultValueForwarder implements Consumer {
    public final Consumer consumer;

    public ResultValueForwarder(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        // Forwards only the score buffer of the result, never the result object itself.
        this.consumer.accept(((LeaderboardsClient.LeaderboardScores) obj).getScores());
    }
}
