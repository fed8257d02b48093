package app.solitaire.game;

import app.ads.LeaderboardEntry;
import java.util.function.IntFunction;

/**
 * Builds LeaderboardEntry arrays of the requested length through one shared instance.
 */
public final class LeaderboardEntryArrayFactory
        implements IntFunction {
    public static final LeaderboardEntryArrayFactory INSTANCE =
            new LeaderboardEntryArrayFactory();

    @Override
    public final Object apply(int size) {
        return new LeaderboardEntry[size];
    }
}
