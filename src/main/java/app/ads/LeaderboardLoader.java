package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.LeaderboardsClient;

/**
 * Requests a page of leaderboard scores from the LeaderboardsClient it receives, passing forceReload
 * through, and routes the outcome to the consumers.
 */
public final class LeaderboardLoader implements Consumer {
    public final String leaderboardId;
    public final int timeSpan;
    public final int collection;
    public final boolean forceReload;
    public final Consumer onLoaded;
    public final Consumer onFailed;

    /**
     * task of loading leaderboard scores
     *
     * @param onLoaded result consumer
     * @param onFailed error consumer
     */
    public LeaderboardLoader(String leaderboardId, int timeSpan, int collection, boolean forceReload, Consumer onLoaded, Consumer onFailed) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.collection = collection;
        this.forceReload = forceReload;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public final void accept(Object obj) {
        LeaderboardsClient leaderboardClient = (LeaderboardsClient) obj;
        Objects.requireNonNull(GamesHelper.logTag);
        Task task = leaderboardClient.loadTopScores(leaderboardId, timeSpan, collection, 25, forceReload);
        // onLoaded goes to the error handler too, not only onFailed.
        NullResultErrorHandler errorHandler = new NullResultErrorHandler(onLoaded, onFailed);
        Consumer resultHandler = new ResultValueForwarder(onLoaded);
        task.addOnCompleteListener(CallbackFactory.create(resultHandler, errorHandler));
    }

}
