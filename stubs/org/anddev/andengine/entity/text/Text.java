// Stand-in for the AndEngine game engine (not served): a text (align 1 = left, 3 = right).
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends RectangularShape {

    public final Font font;
    public final int align;
    public final float initialX;
    public String text;

    public Text(float x, float y, Font font, String text, int align) {
        super(x, y, 0, 0);
        this.font = font;
        this.align = align;
        this.initialX = x;
        updateText(text);
    }

    public float getInitialX() {
        return initialX;
    }

    /** Sets the text and the size it takes. */
    public void updateText(String text) {
        this.text = text;
        float width = 0;
        String[] lines = text.split("\n", -1);
        for (String line : lines) {
            width = Math.max(width, font.getStringWidth(line));
        }
        mWidth = width;
        mHeight = lines.length * font.lineHeight;
    }
}
