package app.texture;

import graphics.TextureFilter;

import gl.BaseTexture;

import pixel.PixelFormat;

public class Texture extends BaseTexture<Card> {

    public final PixelFormat format;

    public Texture(int width, int height) {
        // Both constructors fix RGBA_8888, so the format field always matches the format passed to
        // super.
        super(width, height, PixelFormat.RGBA_8888.glFormat, TextureFilter.BASIC_FILTER, null);
        this.format = PixelFormat.RGBA_8888;
    }

    public Texture(int width, int height, TextureFilter type) {
        super(width, height, PixelFormat.RGBA_8888.glFormat, type, null);
        this.format = PixelFormat.RGBA_8888;
    }
}
