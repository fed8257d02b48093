package scores;

import java.util.function.Consumer;
import java.util.function.LongConsumer;

/**
 * Passes the raw value of a loaded leaderboard score to the target.
 */
public final class ScoreResultHandler implements Consumer<v5.e_2> {
    private final LongConsumer target;

    /**
     * kind 1, the only one the game screen passes, is the raw score.
     */
    public ScoreResultHandler(LongConsumer target, int kind) {
        this.target = target;
    }

    @Override
    public void accept(v5.e_2 score) {
        target.accept(score.Q0());
    }
}
