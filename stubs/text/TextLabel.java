// Stand-in for the AndEngine game engine (not served): a text (align 1 = left, 3 = right).
package text;

import bounds.SizedShape;
import org.anddev.andengine.opengl.font.Font;

public class TextLabel extends SizedShape {

    public final Font font;
    public final int align;
    public final float initialX;
    public String text;

    public TextLabel(float x, float y, Font font, String text, int align) {
        super(x, y, 0, 0);
        this.font = font;
        this.align = align;
        this.initialX = x;
        showText(text);
    }

    public float getInitialX() {
        return initialX;
    }

    /** Sets the text and the size it takes. */
    public void showText(String text) {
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
