// Stand-in for the AndEngine game engine (not served): one letter of a font.
package org.anddev.andengine.opengl.font;

public class Letter {

    public final char character;
    public final float width;

    public Letter(char character, float width) {
        this.character = character;
        this.width = width;
    }
}
