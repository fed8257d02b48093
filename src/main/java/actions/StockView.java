/*
 * Sets up a tiled sprite of the given size, passing the vertex buffer, the tile index and the
 * label's texture coordinates on to TiledSprite.
 */
package actions;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import game.solitaire.body.TiledSprite;

/**
 * A card-sized sprite showing a single label.
 */
public class StockView extends TiledSprite {

    public StockView(int currentTile, float w, float h, TiledTextureCoordinates label, RectangleVertexBuffer drawBuffer) {
        // The position always starts at (0, 0); only the width and height come from the arguments.
        super(0, 0, w, h, drawBuffer, currentTile, label);
    }
}
