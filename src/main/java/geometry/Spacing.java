package geometry;

/**
 * Spacing of cards laid out in a row.
 */
public final class Spacing {

    /**
     * The gap left when n items of the given size share total evenly over the given slots, e.g.
     * 7 cards of 60 in 480 over 8 gaps give 7.5.
     */
    public static float gap(float size, float n, float total, float slots) {
        return (total - size * n) / slots;
    }
}
