/*
 * Wraps an AndEngine BaseTexture that is fixed to the RGBA_8888 pixel format, and also keeps that
 * format in the format field. The two-argument constructor uses NEAREST filtering, while the
 * three-argument one takes the filter from the caller.
 */
package app.texture;

import org.anddev.andengine.opengl.texture.TextureOptions;

import org.anddev.andengine.opengl.texture.BaseTexture;

import org.anddev.andengine.opengl.texture.PixelFormat;
import org.anddev.andengine.opengl.texture.source.ITextureSource;

public class Texture extends BaseTexture<ITextureSource> {

    public final PixelFormat format;

    public Texture(int width, int height) {
        super(width, height, PixelFormat.RGBA_8888.glFormat, TextureOptions.NEAREST, null);
        this.format = PixelFormat.RGBA_8888;
    }

    public Texture(int width, int height, TextureOptions options) {
        super(width, height, PixelFormat.RGBA_8888.glFormat, options, null);
        this.format = PixelFormat.RGBA_8888;
    }
}
