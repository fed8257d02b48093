package app.cards;

import org.anddev.andengine.opengl.texture.source.ITextureSource;
import app.ui.Label;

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
    public final Label createLabel(String text) {
        return new Label(text, 0, 0, maxWidth, maxHeight);
    }

    public abstract ITextureSource getBackground();

    public abstract ITextureSource getSelection();

    public abstract ITextureSource getOutline();

    public abstract ITextureSource getLabelPainter();

    public abstract ITextureSource getFace();

    public abstract ITextureSource getPip(int column, int sequence);

    public abstract ITextureSource getMarker();

    public abstract ITextureSource getEmptySlot();

    public abstract Layout getLayout();
}
