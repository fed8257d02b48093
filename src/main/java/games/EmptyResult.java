/*
 * Gives a fixed leaderboard score for a player who has none: raw score 0, rank -1, null for every
 * display text, image and holder, and data reported as valid.
 */
package games;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

/**
 * The score of a player who has none on the leaderboard (status 26504): not listed, rank -1.
 */
public final class EmptyResult implements LeaderboardScore {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final EmptyResult VALUE = new EmptyResult();

    @Override
    public LeaderboardScore freeze() {
        // Nothing can change, so freezing returns the same object.
        return this;
    }

    @Override
    public long getRawScore() {
        return 0;
    }

    @Override
    public long getRank() {
        return -1;
    }

    @Override
    public String getDisplayRank() {
        return null;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }

    @Override
    public String getScoreHolderIconImageUrl() {
        return null;
    }

    @Override
    public Player getScoreHolder() {
        return null;
    }

    @Override
    public String getScoreHolderDisplayName() {
        return null;
    }

    @Override
    public String getDisplayScore() {
        return null;
    }
}
