package app.cards;

import app.main.BaseApplication;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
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
    public final ITextureSource getBackground() {
        // Slot indices are 0 empty slot, 1 outline, 2 face, 3 background and 4 marker. A subclass
        // must add its slots in that order.
        final String name = slots.getFrontPath(3);
        return createLabel(name);
    }
    
    /**
     * @return the ranks and suits icons.
     */
    @Override
    public ITextureSource getPip(final int column, final int row) {
        // Ten entries per column, so column 2, row 3 gives index 23.
        final String name = columns.getFrontPath(column * 10 + row);
        return createLabel(name);
    }
    
    @Override
    public ITextureSource getSelection() {
        // Needs at least one stock entry.
        final String name = stock.getFrontPath(0);
        return createLabel(name);
    }
    
    @Override
    public final ITextureSource getLabelPainter() {
        final String backgroundPath = this.backgroundPath;
        // Loaded straight from assets, not from the sprite sheet.
        return new AssetTextureSource((SolitaireApplication) BaseApplication.instance, backgroundPath);
    }
    
    @Override
    public ITextureSource getMarker() {
        final String name = slots.getFrontPath(4);
        return createLabel(name);
    }
    
    /**
     * @return Empty card icon.
     */
    @Override
    public final ITextureSource getEmptySlot() {
        final String name = slots.getFrontPath(0);
        return createLabel(name);
    }
    
    @Override
    public final ITextureSource getFace() {
        final String name = slots.getFrontPath(2);
        return createLabel(name);
    }
    
    @Override
    public final ITextureSource getOutline() {
        final String name = slots.getFrontPath(1);
        return createLabel(name);
    }
    
    @Override
    public final Layout getLayout() {
        // Layers are listed in the order TextureWriter renders and inserts them.
        return new SpriteSheet(maxWidth, maxHeight, columns, slots, stock);
    }
}
