// Stand-in for the AndEngine game engine (not served): a texture atlas holding texture sources at positions.
// Nothing is uploaded; the loaded flag is plain bookkeeping.
package org.anddev.andengine.opengl.texture;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BaseTexture<T> implements ITexture {

    public final int width, height, glFormat;
    public final TextureOptions textureOptions;
    public final ITextureStateListener listener;
    public final ArrayList<T> sources = new ArrayList<>();
    public final ArrayList<int[]> positions = new ArrayList<>();
    public boolean loadedToHardware;

    public BaseTexture(int width, int height, int glFormat, TextureOptions textureOptions, ITextureStateListener listener) {
        this.width = width;
        this.height = height;
        this.glFormat = glFormat;
        this.textureOptions = textureOptions;
        this.listener = listener;
    }

    /**
     * No bounds check here, while the engine's texture rejects a negative position or an oversized
     * source.
     */
    public void addTextureSource(T source, int x, int y) {
        sources.add(source);
        positions.add(new int[] {x, y});
    }

    @Override
    public void setLoadedToHardware(boolean loadedToHardware) {
        this.loadedToHardware = loadedToHardware;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Empty here, while the engine's texture binds its GL texture.
     */
    @Override
    public void bind(GL10 gl) {
    }
}
