package app.graphics.texture;

import org.anddev.andengine.opengl.texture.ITexture;

/**
 * Adds no behaviour and passes every argument unchanged to TextureCoordinates.
 */
public class TiledTextureCoordinates extends TextureCoordinates {

    public TiledTextureCoordinates(ITexture textureRegion, int sourceWidth, int sourceHeight, int offsetX, int offsetY) {
        super(textureRegion, sourceWidth, sourceHeight, offsetX, offsetY);
    }
}
