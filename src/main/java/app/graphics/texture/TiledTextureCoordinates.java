package app.graphics.texture;

import textures.TextureRegion;

/**
 * Adds no behaviour and passes every argument unchanged to TextureCoordinates.
 */
public class TiledTextureCoordinates extends TextureCoordinates {

    public TiledTextureCoordinates(TextureRegion textureRegion, int sourceWidth, int sourceHeight, int offsetX, int offsetY) {
        super(textureRegion, sourceWidth, sourceHeight, offsetX, offsetY);
    }
}
