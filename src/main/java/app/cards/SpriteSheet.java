/*
 * Holds the sheet size and the ordered CardLayer frames that TextureWriter renders, keeping the
 * frames array as passed.
 */
package app.cards;

public final class SpriteSheet implements Layout {
    
    public final CardLayer[] frames;
    
    public final int width;
    
    public final int height;
    
    public SpriteSheet(final int width, final int height, final CardLayer... frames) {
        this.width = width;
        this.height = height;
        this.frames = frames;
    }
    
    /**
     * Sums front paths over all layers, which matches the rows TextureWriter inserts; FrenchLayout
     * gives 54 + 5 + 0 = 59.
     */
    public final int countFrames() {
        int countFrames = 0;
        for (final CardLayer layer : frames) {
            countFrames += layer.frontPaths.size();
        }
        return countFrames;
    }
}
