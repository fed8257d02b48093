package app.solitaire.game;

import app.ads.LeaderboardEntry;
import java.util.function.IntFunction;

/**
 * Builds LeaderboardEntry arrays of the requested length through one shared instance.
 */
public final class ArrayFactory
        implements IntFunction {
    public static final ArrayFactory INSTANCE =
            new ArrayFactory();

    @Override
    public final Object apply(int size) {
        return new LeaderboardEntry[size];
    }
}
