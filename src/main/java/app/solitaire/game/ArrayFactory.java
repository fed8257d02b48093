package app.solitaire.game;

import app.ads.Achievement;
import java.util.function.IntFunction;

/**
 * Builds Achievement arrays of the requested length through one shared instance.
 */
public final class ArrayFactory
        implements IntFunction {
    public static final ArrayFactory INSTANCE =
            new ArrayFactory();

    @Override
    public final Object apply(int size) {
        return new Achievement[size];
    }
}
