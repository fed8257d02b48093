/*
 * When a leaderboard score fails to load, hands 0 to the target, so the consumer gets a number on
 * failure as it would on success.
 */
package scores;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import java.util.function.LongConsumer;

/**
 * Gives the target 0 when the score cannot be loaded.
 */
public final class ScoreFallbackHandler implements Consumer<ApiException> {
    private final LongConsumer target;

    public ScoreFallbackHandler(LongConsumer target) {
        this.target = target;
    }

    @Override
    public void accept(ApiException error) {
        // The error and its status are ignored, so every failure gives 0.
        target.accept(0L);
    }
}
