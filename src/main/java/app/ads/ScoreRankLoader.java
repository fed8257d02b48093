/*
 * Runs a two-step leaderboard request whose state lives in nullable fields: first submission, then
 * playerScore. Each load call performs the first missing step through the leaderboards client.
 * SubmissionSetter stores the submission and calls load again, so the chain moves on to the score
 * lookup. When both fields are present, callback.onSuccess receives the player's score.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import app.nav.GoogleSignInActivity;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

/**
 * Submits a score, then loads the player's score on that leaderboard for its rank; each
 * {@link #load()} takes the next step that is still missing.
 */
public final class ScoreRankLoader {
    public final GoogleSignInActivity activity;
    public final String leaderboardId;
    public final long score;
    public final ResultCallback<LeaderboardScore> callback;
    public ApiException error;
    public ScoreSubmissionData submission;
    public LeaderboardScore playerScore;
    public LeaderboardScore rankedScore;

    public ScoreRankLoader(GoogleSignInActivity activity, String leaderboardId, long score, ResultCallback<LeaderboardScore> callback) {
        this.activity = activity;
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.callback = callback;
    }

    public void load() {
        if (submission == null) {
            // Errors of the submit step go to an ErrorHandlerConsumer built on this loader.
            ErrorHandlerConsumer onError = new ErrorHandlerConsumer(this, 1);
            GamesHelper.withLeaderboardsClient(activity, new ScoreSubmitter(leaderboardId, score,
                    new ResultCallbackPair<>(new SubmissionSetter(this), onError)), onError);
        } else if (playerScore == null) {
            TaskErrorForwarder onError = new TaskErrorForwarder(this, 1);
            GamesHelper.withLeaderboardsClient(activity,
                    new RankLoader(leaderboardId, 2, 0, new DispatchConsumer(this, 1), onError), onError);
        } else {
            // rankedScore is set to the same object just before the callback, so it can still be
            // read afterwards.
            rankedScore = playerScore;
            callback.onSuccess(playerScore);
        }
    }
}
