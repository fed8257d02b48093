package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import com.google.android.gms.games.LeaderboardsClient;

/**
 * Submits the score through the LeaderboardsClient it receives. Success goes through
 * ScoreResultHandler; task errors go straight to callback.onFailure.
 */
public final class ScoreSubmitter implements Consumer {
    public final String leaderboardId;
    public final long score;
    public final ResultCallback callback;

    /**
     * task which posts the score
     *
     * @param leaderboardId leaderboard id
     * @param score user score
     */
    public ScoreSubmitter(String leaderboardId, long score, ResultCallback callback) {
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        LeaderboardsClient scoreClient = (LeaderboardsClient) obj;
        Task task = scoreClient.submitScoreImmediate(leaderboardId, score);
        Consumer resultHandler = new ScoreResultHandler(leaderboardId, score, callback);
        Consumer<ApiException> errorHandler = CallbackFactory.errorHandler(callback::onFailure);
        task.addOnCompleteListener(new TaskResultHandler(resultHandler, errorHandler));
    }

}
