// Stand-in for the AndEngine game engine (not served): the texture manager: the textures managed, loaded,
// to be loaded and to be unloaded.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {

    public final ArrayList<ITexture> mTexturesManaged = new ArrayList<>();
    public final ArrayList<ITexture> mTexturesLoaded = new ArrayList<>();
    public final ArrayList<ITexture> mTexturesToBeLoaded = new ArrayList<>();
    public final ArrayList<ITexture> mTexturesToBeUnloaded = new ArrayList<>();

    public synchronized boolean loadTexture(ITexture texture) {
        if (mTexturesManaged.contains(texture)) {
            mTexturesToBeUnloaded.remove(texture);
            return false;
        }
        mTexturesManaged.add(texture);
        mTexturesToBeLoaded.add(texture);
        return true;
    }
}
