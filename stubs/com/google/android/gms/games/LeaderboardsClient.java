// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardsClient. Submitted scores are kept in memory for the process, the best one per player
// and leaderboard (higher is better), and ranks come from them. Time span and collection are
// accepted; one store answers all of them.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreRef;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    /** leaderboard id to player id to best score */
    private static final Map<String, Map<String, Long>> scores = new HashMap<>();

    /** the scores of one leaderboard */
    public static final class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer buffer) {
            this.scores = buffer;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    /** the leaderboard's rows from the top, at most max */
    private static synchronized List<LeaderboardScoreRef> rows(String leaderboardId, int max) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(scores.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<LeaderboardScoreRef> rows = new ArrayList<>();
        for (int index = 0; index < entries.size() && index < max; index++) {
            long score = entries.get(index).getValue();
            // tied scores share a rank; the local player is the only one this store knows
            rows.add(new LeaderboardScoreRef(1 + entries.stream().filter(other -> other.getValue() > score).count(), score, Player.local()));
        }
        return rows;
    }

    public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score) {
        synchronized (LeaderboardsClient.class) {
            scores.computeIfAbsent(leaderboardId, id -> new HashMap<>()).merge(Player.LOCAL_ID, score, Math::max);
        }
        return Tasks.forResult(new ScoreSubmissionData());
    }

    /** the current player's score, null data when the player has none */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        LeaderboardScore own = null;
        synchronized (LeaderboardsClient.class) {
            Map<String, Long> board = scores.getOrDefault(leaderboardId, new HashMap<>());
            Long score = board.get(Player.LOCAL_ID);
            if (score != null) {
                own = new LeaderboardScoreRef(1 + board.values().stream().filter(other -> other > score).count(), score, Player.local());
            }
        }
        return Tasks.forResult(new AnnotatedData<>(own));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults, boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(leaderboardId, rows(leaderboardId, maxResults)))));
    }

    /** more scores: a new buffer with the rows of the given one and up to maxResults after them */
    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        List<LeaderboardScoreRef> rows = rows(buffer.leaderboardId, buffer.getCount() + maxResults);
        return Tasks.forResult(new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(buffer.leaderboardId, rows))));
    }

    /** the Play Games leaderboard screen, which is not on this host */
    public Task<android.content.Intent> getLeaderboardIntent(String leaderboardId, int timeSpan, int collection) {
        return Tasks.forResult(new android.content.Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("leaderboardId", leaderboardId).putExtra("timeSpan", timeSpan).putExtra("collection", collection));
    }
}
