// Stand-in for the AndEngine game engine (not served): texture options (min and mag filter, wrap mode).
package graphics;

import javax.microedition.khronos.opengles.GL10;

public class TextureFilter {

    public static final TextureFilter BASIC_FILTER = new TextureFilter(GL10.GL_NEAREST, GL10.GL_NEAREST);
    public static final TextureFilter DEFAULT_FILTER = new TextureFilter(GL10.GL_LINEAR, GL10.GL_LINEAR);

    public final int minFilter, magFilter;

    public TextureFilter(int minFilter, int magFilter) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
    }
}
