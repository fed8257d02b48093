package app.cards;

import app.texture.Card;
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
     * Reads maxWidth and maxHeight as they are at call time. Both are 0 until something assigns
     * them.
     */
    public final StoredTexture createStoredTexture(String key) {
        return new StoredTexture(key, 0, 0, maxWidth, maxHeight);
    }

    public abstract Card getAceSlot();

    public abstract Card getCardBack();

    public abstract Card getLastSlot();

    public abstract Card getSelection();

    public abstract Card getInfiniteSlot();

    public abstract Card getPip(int suit, int rank);

    public abstract Card getKingSlot();

    public abstract Card getEmptySlot();

    public abstract Layout getLayout();
}
