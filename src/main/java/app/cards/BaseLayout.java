/*
 * Answers each card and slot texture request by looking up an entry in one of three CardLayer
 * fields and loading it through createStoredTexture. The selection is the exception: it is read
 * straight from an asset path. A subclass must fill columns, slots, stock and selectionPath before
 * any getter runs. getLayout hands the same three layers to a SpriteSheet, whose frame order sets
 * the order in which rows are rendered and stored.
 */
package app.cards;

import app.main.BaseApplication;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import it.garromex.game.solitaire.SolitaireApplication;

public class BaseLayout extends DeckLayout {
    
    public String selectionPath;
    
    public CardLayer columns;
    
    public CardLayer slots;
    
    public CardLayer stock;
    
    public BaseLayout(final float width, final float height) {
        super(width, height);
    }
    
    @Override
    public final ITextureSource getAceSlot() {
        // Slot indices are 0 empty slot, 1 last, 2 infinite, 3 ace and 4 king. A subclass
        // must add its slots in that order.
        final String name = slots.getFrontPath(3);
        return createStoredTexture(name);
    }
    
    /**
     * @return the ranks and suits icons.
     */
    @Override
    public ITextureSource getPip(final int suit, final int rank) {
        // Ten entries per suit, so suit 2, rank 3 gives index 23.
        final String name = columns.getFrontPath(suit * 10 + rank);
        return createStoredTexture(name);
    }
    
    @Override
    public ITextureSource getCardBack() {
        // The default back is stock entry 0, so a subclass that leaves stock empty must override
        // this.
        final String name = stock.getFrontPath(0);
        return createStoredTexture(name);
    }
    
    @Override
    public final ITextureSource getSelection() {
        final String selectionPath = this.selectionPath;
        return new AssetTextureSource((SolitaireApplication) BaseApplication.instance, selectionPath);
    }
    
    @Override
    public ITextureSource getKingSlot() {
        final String name = slots.getFrontPath(4);
        return createStoredTexture(name);
    }
    
    /**
     * @return Empty card icon.
     */
    @Override
    public final ITextureSource getEmptySlot() {
        final String name = slots.getFrontPath(0);
        return createStoredTexture(name);
    }
    
    @Override
    public final ITextureSource getInfiniteSlot() {
        final String name = slots.getFrontPath(2);
        return createStoredTexture(name);
    }
    
    @Override
    public final ITextureSource getLastSlot() {
        final String name = slots.getFrontPath(1);
        return createStoredTexture(name);
    }
    
    @Override
    public final Layout getLayout() {
        // Frames go columns, slots, stock, and TextureWriter walks them in this order, so the
        // stored rows follow it too.
        return new SpriteSheet(maxWidth, maxHeight, columns, slots, stock);
    }
}
