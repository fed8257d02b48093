/*
 * Abstract deck description with a card width and height fixed at construction, mutable maxWidth
 * and maxHeight for texture bounds, and abstract getters through which each subclass supplies one
 * texture source per slot, back, selection or pip, plus its Layout.
 */
package app.cards;

import org.anddev.andengine.opengl.texture.source.ITextureSource;
import app.ui.StoredTexture;

public abstract class DeckLayout {
    public int maxWidth;
    public int maxHeight;
    public final float cardWidth;
    public final float cardHeight;

    public DeckLayout(float width, float height) {
        cardWidth = width;
        cardHeight = height;
    }

    /**
     * The region always starts at 0,0, and maxWidth and maxHeight start at 0, so set them before
     * calling.
     */
    public final StoredTexture createStoredTexture(String key) {
        return new StoredTexture(key, 0, 0, maxWidth, maxHeight);
    }

    public abstract ITextureSource getAceSlot();

    public abstract ITextureSource getCardBack();

    public abstract ITextureSource getLastSlot();

    public abstract ITextureSource getSelection();

    public abstract ITextureSource getInfiniteSlot();

    public abstract ITextureSource getPip(int suit, int rank);

    public abstract ITextureSource getKingSlot();

    public abstract ITextureSource getEmptySlot();

    public abstract Layout getLayout();
}
