// Stand-in for the AndEngine game engine (not served): a texture, as the texture manager and texture regions see it.
package org.anddev.andengine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public interface ITexture {
    interface ITextureStateListener {
    }

    void setLoadedToHardware(boolean loadedToHardware);

    int getWidth();

    int getHeight();

    void bind(GL10 gl);
}
