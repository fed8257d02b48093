package app.cards;

import app.main.BaseApplication;
import app.texture.AssetCard;
import app.texture.Card;
import it.garromex.game.solitaire.SolitaireApplication;

public class BaseLayout extends DeckLayout {
    
    public String backgroundPath;
    
    public CardLayer columns;
    
    public CardLayer slots;
    
    public CardLayer stock;
    
    public BaseLayout(final float width, final float height) {
        super(width, height);
    }
    
    @Override
    public final Card getAceSlot() {
        // Slot indices are 0 empty slot, 1 last, 2 infinite, 3 ace and 4 king. A subclass
        // must add its slots in that order.
        final String name = slots.getFrontPath(3);
        return createStoredTexture(name);
    }
    
    /**
     * @return Card ranks and suits icons.
     */
    @Override
    public Card getPip(final int suit, final int rank) {
        // Ten entries per suit, so suit 2, rank 3 gives index 23.
        final String name = columns.getFrontPath(suit * 10 + rank);
        return createStoredTexture(name);
    }
    
    @Override
    public Card getCardBack() {
        // Needs at least one stock entry.
        final String name = stock.getFrontPath(0);
        return createStoredTexture(name);
    }
    
    @Override
    public final Card getSelection() {
        final String backgroundPath = this.backgroundPath;
        // Loaded straight from assets, not from the sprite sheet.
        return new AssetCard((SolitaireApplication) BaseApplication.instance, backgroundPath);
    }
    
    @Override
    public Card getKingSlot() {
        final String name = slots.getFrontPath(4);
        return createStoredTexture(name);
    }
    
    /**
     * @return Empty card icon.
     */
    @Override
    public final Card getEmptySlot() {
        final String name = slots.getFrontPath(0);
        return createStoredTexture(name);
    }
    
    @Override
    public final Card getInfiniteSlot() {
        final String name = slots.getFrontPath(2);
        return createStoredTexture(name);
    }
    
    @Override
    public final Card getLastSlot() {
        final String name = slots.getFrontPath(1);
        return createStoredTexture(name);
    }
    
    @Override
    public final Layout getLayout() {
        // Layers are listed in the order TextureWriter renders and inserts them.
        return new SpriteSheet(maxWidth, maxHeight, columns, slots, stock);
    }
}
