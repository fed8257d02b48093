// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardScoreBuffer, the rows of one leaderboard from the top.
package v5;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public final String leaderboardId;
    /** the rows, read through new h_2(N, index) */
    public final List<h_2> N;

    public f_2(String leaderboardId, List<h_2> rows) {
        this.leaderboardId = leaderboardId;
        this.N = new ArrayList<>(rows);
    }

    public int getCount() {
        return N.size();
    }

    /** release */
    public void d() {
        N.clear();
    }
}
