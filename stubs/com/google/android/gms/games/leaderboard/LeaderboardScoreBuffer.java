// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardScoreBuffer, the rows of one leaderboard from the top.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardScoreBuffer {
    public final String leaderboardId;
    /** the rows, read through new LeaderboardScoreRef(rows, index) */
    public final List<LeaderboardScoreRef> rows;

    public LeaderboardScoreBuffer(String leaderboardId, List<LeaderboardScoreRef> rows) {
        this.leaderboardId = leaderboardId;
        this.rows = new ArrayList<>(rows);
    }

    public int getCount() {
        return rows.size();
    }

    public void release() {
        rows.clear();
    }
}
