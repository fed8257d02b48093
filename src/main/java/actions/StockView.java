package actions;

import app.graphics.DrawBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import game.solitaire.body.TiledSprite;

/**
 * A card-sized sprite showing a single label.
 */
public class StockView extends TiledSprite {

    public StockView(int currentTile, float w, float h, TiledTextureCoordinates label, DrawBuffer drawBuffer) {
        super(0, 0, w, h, drawBuffer, currentTile, label);
    }
}
