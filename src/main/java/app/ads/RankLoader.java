package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.LeaderboardsClient;

/**
 * Requests the player's own score from the LeaderboardsClient it receives and routes the task's outcome to the two
 * consumers.
 */
public final class RankLoader implements Consumer {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    public final Consumer onLoaded;
    public final Consumer onFailed;

    /**
     * task of loading a player rank
     *
     * @param onLoaded result consumer
     * @param onFailed error consumer
     */
    public RankLoader(String leaderboardId, int timeSpan, int collection, Consumer onLoaded, Consumer onFailed) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public final void accept(Object obj) {
        LeaderboardsClient rankClient = (LeaderboardsClient) obj;
        Objects.requireNonNull(GamesHelper.logTag);
        Task task = rankClient.loadCurrentPlayerLeaderboardScore(leaderboardId, timeSpan, collection);
        Consumer rankConsumer = new NullableResultConsumer(onLoaded);
        // The error handler gets onLoaded as well as onFailed, so an error path may also reach the
        // result consumer.
        Consumer error = new EmptyResultErrorHandler(onLoaded, onFailed);
        task.addOnCompleteListener(CallbackFactory.create(rankConsumer, error));
    }

}
