/*
 * Given a LeaderboardsClient, asks it for the intent of the leaderboard's built-in Play Games
 * screen and launches that intent from the stored activity. span and collection go to the client
 * unchanged.
 */
package app.ads;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

import app.nav.GoogleSignInActivity;
import com.google.android.gms.games.LeaderboardsClient;

/**
 * Opens the Play Games screen of the leaderboard for the time span and collection.
 */
public final class LeaderboardScoreConsumer implements Consumer<LeaderboardsClient> {
    public final String leaderboardId;
    public final int span;
    public final int collection;
    public final GoogleSignInActivity activity;

    public LeaderboardScoreConsumer(String leaderboardId, int span, int collection, GoogleSignInActivity activity) {
        this.leaderboardId = leaderboardId;
        this.span = span;
        this.collection = collection;
        this.activity = activity;
    }

    @Override
    public void accept(LeaderboardsClient client) {
        // The intent is started for result with request code 9000; a failed request is logged
        // through Telemetry and no screen opens.
        client.getLeaderboardIntent(leaderboardId, span, collection).addOnCompleteListener(new TaskResultHandler(
                (Consumer<Intent>) intent -> activity.startActivityForResult(intent, 9000),
                (Consumer<ApiException>) Telemetry::logApiError));
    }
}
