// Stand-in for the AndEngine game engine (not served): a text that can change, up to maxChars characters.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {

    public final int maxChars;
    public int visibleChars;

    public ChangeableText(float x, float y, Font font, String text, int align, int maxChars) {
        super(x, y, font, text, align);
        this.maxChars = maxChars;
        this.visibleChars = text.length();
    }

    public void setText(String text) {
        updateText(text);
    }
}
