/*
 * Adds no behaviour; the constructor passes the texture, source size and offset straight to
 * TextureCoordinates.
 */
package app.graphics.texture;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureCoordinates extends TextureCoordinates {

    public TiledTextureCoordinates(ITexture texture, int sourceWidth, int sourceHeight, int offsetX, int offsetY) {
        super(texture, sourceWidth, sourceHeight, offsetX, offsetY);
    }
}
