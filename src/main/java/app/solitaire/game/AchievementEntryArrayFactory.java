package app.solitaire.game;

import app.ads.AchievementEntry;
import java.util.function.IntFunction;

/**
 * Builds AchievementEntry arrays of the requested length through one shared instance.
 */
public final class AchievementEntryArrayFactory
        implements IntFunction {
    public static final AchievementEntryArrayFactory INSTANCE =
            new AchievementEntryArrayFactory();

    @Override
    public final Object apply(int size) {
        return new AchievementEntry[size];
    }
}
