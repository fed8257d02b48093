package app.ui;

import org.anddev.andengine.opengl.texture.source.ITextureSource;

/**
 * A pre-rendered card image, stored under its key in the TEXTURES table.
 */
public class StoredTexture implements ITextureSource {

    public final String key;
    public final int x, y, width, height;

    public StoredTexture(String key, int x, int y, int width, int height) {
        this.key = key;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
