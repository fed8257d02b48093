// Stand-in for the AndEngine game engine (not served): one letter of a font.
package fc;

public class c_2 {

    public final char character;
    public final float width;

    public c_2(char character, float width) {
        this.character = character;
        this.width = width;
    }
}
