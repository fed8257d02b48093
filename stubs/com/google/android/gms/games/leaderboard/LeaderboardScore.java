// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardScore.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public interface LeaderboardScore {
    LeaderboardScore freeze();

    long getRawScore();

    /** rank, 1 for the best, -1 when the player is not listed */
    long getRank();

    String getDisplayRank();

    boolean isDataValid();

    String getScoreHolderDisplayName();

    String getScoreHolderIconImageUrl();

    Player getScoreHolder();

    String getDisplayScore();
}
