/*
 * Success step of a score submission: it logs a POST_SCORE analytics event, then passes the
 * ScoreSubmissionData to the callback's onSuccess. The event records the score and leaderboard id
 * given to the constructor, not values read from the submission result.
 */
package app.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;

public final class ScoreResultHandler implements Consumer {
    public final String leaderboardId;
    public final long score;
    public final ResultCallback callback;

    public ScoreResultHandler(String leaderboardId, long score, ResultCallback callback) {
        this.leaderboardId = leaderboardId;
        this.score = score;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        ScoreSubmissionData entry = (ScoreSubmissionData) obj;

        /* log event */
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.SCORE, score);
        bundle.putString(FirebaseAnalytics.Param.LEADERBOARD_ID, leaderboardId);
        // The event is logged before the callback, so it is sent even if onSuccess throws.
        Telemetry.logEvent(FirebaseAnalytics.Event.POST_SCORE, bundle);

        Objects.requireNonNull(GamesHelper.logTag);
        callback.onSuccess(entry);
    }

}
