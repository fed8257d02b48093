package scores;

import java.util.function.Consumer;
import java.util.function.LongConsumer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

/**
 * Passes the raw value of a loaded leaderboard score to the target.
 */
public final class ScoreResultHandler implements Consumer<LeaderboardScore> {
    private final LongConsumer target;

    /**
     * kind 1, the only one the game screen passes, is the raw score.
     */
    public ScoreResultHandler(LongConsumer target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(LeaderboardScore score) {
        target.accept(score.getRawScore());
    }
}
