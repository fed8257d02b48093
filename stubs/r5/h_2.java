// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardsClient. Submitted scores are kept in memory for the process, the best one per player
// and leaderboard (higher is better), and ranks come from them. Time span and collection are
// accepted; one store answers all of them.
package r5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h_2 {
    /** leaderboard id to player id to best score */
    private static final Map<String, Map<String, Long>> scores = new HashMap<>();

    /** LeaderboardScores */
    public static final class a_2 {
        public final v5.f_2 O;

        a_2(v5.f_2 buffer) {
            this.O = buffer;
        }
    }

    /** the leaderboard's rows from the top, at most max */
    private static synchronized List<v5.h_2> rows(String leaderboardId, int max) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(scores.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<v5.h_2> rows = new ArrayList<>();
        for (int index = 0; index < entries.size() && index < max; index++) {
            long score = entries.get(index).getValue();
            // tied scores share a rank; the local player is the only one this store knows
            rows.add(new v5.h_2(1 + entries.stream().filter(other -> other.getValue() > score).count(), score, i_2.local()));
        }
        return rows;
    }

    /** submit score */
    public Task<v5.k_2> a(String leaderboardId, long score) {
        synchronized (h_2.class) {
            scores.computeIfAbsent(leaderboardId, id -> new HashMap<>()).merge(i_2.LOCAL_ID, score, Math::max);
        }
        return Tasks.forResult(new v5.k_2());
    }

    /** the current player's score, null data when the player has none */
    public Task<b_2<v5.e_2>> b(String leaderboardId, int timeSpan, int collection) {
        v5.e_2 own = null;
        synchronized (h_2.class) {
            Map<String, Long> board = scores.getOrDefault(leaderboardId, new HashMap<>());
            Long score = board.get(i_2.LOCAL_ID);
            if (score != null) {
                own = new v5.h_2(1 + board.values().stream().filter(other -> other > score).count(), score, i_2.local());
            }
        }
        return Tasks.forResult(new b_2<>(own));
    }

    /** top scores */
    public Task<b_2<a_2>> j(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return Tasks.forResult(new b_2<>(new a_2(new v5.f_2(leaderboardId, rows(leaderboardId, maxResults)))));
    }

    /** more scores: a new buffer with the rows of the given one and up to maxResults after them */
    public Task<b_2<a_2>> g(v5.f_2 buffer, int maxResults, int pageDirection) {
        List<v5.h_2> rows = rows(buffer.leaderboardId, buffer.getCount() + maxResults);
        return Tasks.forResult(new b_2<>(new a_2(new v5.f_2(buffer.leaderboardId, rows))));
    }

    /** getLeaderboardIntent: the Play Games leaderboard screen, which is not on this host */
    public Task<android.content.Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return Tasks.forResult(new android.content.Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("leaderboardId", leaderboardId).putExtra("timeSpan", timeSpan).putExtra("collection", collection));
    }
}
