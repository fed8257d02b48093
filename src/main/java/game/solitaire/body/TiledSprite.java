package game.solitaire.body;

import app.graphics.DrawBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.scene.card.CardModifier;
import bounds.SizedShape;

/**
 * A sprite that shows one of its tiles.
 */
public class TiledSprite extends zb.b_2 {

    public final TiledTextureCoordinates[] tiles;

    public int currentTile;

    public TiledSprite(float x, float y, float w, float h, DrawBuffer drawBuffer, int currentTile,
                         TiledTextureCoordinates... tiles) {
        super(x, y, w, h, drawBuffer, tiles.length > 0 ? tiles[0] : null);
        this.tiles = tiles;
        this.currentTile = currentTile;
    }

    /**
     * True when the touch lies on a node stacked on this one.
     */
    public boolean isTouchOverChild(bc.a_2 event) {
        for (CardModifier child = getFirstChild(); child != null; child = child.getFirstChild()) {
            if (child instanceof SizedShape && ((SizedShape) child).contains(event.b, event.c)) {
                return true;
            }
        }
        return false;
    }
}
