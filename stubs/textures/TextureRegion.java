// Stand-in for the AndEngine game engine (not served): a texture as texture coordinates see it.
package textures;

import javax.microedition.khronos.opengles.GL10;

public interface TextureRegion {
    int getWidth();

    int getHeight();

    void bind(GL10 gl);
}
