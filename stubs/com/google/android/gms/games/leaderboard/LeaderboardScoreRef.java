// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardScoreRef, one row of a score buffer.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

import java.util.List;

public final class LeaderboardScoreRef implements LeaderboardScore {
    private final long rank;
    private final long score;
    private final Player holder;

    public LeaderboardScoreRef(long rank, long score, Player holder) {
        this.rank = rank;
        this.score = score;
        this.holder = holder;
    }

    /** the row at index of a buffer's rows */
    public LeaderboardScoreRef(List<LeaderboardScoreRef> rows, int index) {
        this(rows.get(index).rank, rows.get(index).score, rows.get(index).holder);
    }

    @Override
    public LeaderboardScore freeze() {
        // Returns this row itself, where Play Games returns a frozen copy.
        return this;
    }

    @Override
    public long getRawScore() {
        return score;
    }

    @Override
    public long getRank() {
        return rank;
    }

    @Override
    public String getDisplayRank() {
        // Builds an English ordinal here (112 gives 112th, 22 gives 22nd), where Play Games gives
        // a localized string.
        long lastTwo = rank % 100;
        String suffix = lastTwo >= 11 && lastTwo <= 13 ? "th"
                : rank % 10 == 1 ? "st" : rank % 10 == 2 ? "nd" : rank % 10 == 3 ? "rd" : "th";
        return rank + suffix;
    }

    @Override
    public boolean isDataValid() {
        return true;
    }

    @Override
    public String getScoreHolderIconImageUrl() {
        return holder.getIconImageUrl();
    }

    @Override
    public Player getScoreHolder() {
        return holder;
    }

    @Override
    public String getScoreHolderDisplayName() {
        return holder.getDisplayName();
    }

    @Override
    public String getDisplayScore() {
        return Long.toString(score);
    }
}
