package app.solitaire.game;

import app.ads.AchievementEntry;
import java.util.function.IntFunction;

/**
 * Builds AchievementEntry arrays of the requested length through one shared instance.
 */
public final class LeaderboardEntryArrayFactory
        implements IntFunction {
    public static final LeaderboardEntryArrayFactory INSTANCE =
            new LeaderboardEntryArrayFactory();

    @Override
    public final Object apply(int size) {
        return new AchievementEntry[size];
    }
}
