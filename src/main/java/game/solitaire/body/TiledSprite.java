/*
 * Keeps a sprite's tile texture coordinates and the index of the tile to show. It also tests
 * whether a touch falls on the chain of nodes stacked on the sprite.
 */
package game.solitaire.body;

import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import app.graphics.texture.TiledTextureCoordinates;
import app.scene.card.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * A sprite that shows one of its tiles.
 */
public class TiledSprite extends Sprite {

    public final TiledTextureCoordinates[] tiles;

    public int currentTile;

    public TiledSprite(float x, float y, float w, float h, RectangleVertexBuffer drawBuffer, int currentTile,
                         TiledTextureCoordinates... tiles) {
        // The sprite starts with the first tile's coordinates whatever currentTile is, and with
        // null when no tiles are given.
        super(x, y, w, h, drawBuffer, tiles.length > 0 ? tiles[0] : null);
        this.tiles = tiles;
        this.currentTile = currentTile;
    }

    /**
     * True when the touch lies on a node stacked on this one.
     */
    public boolean isTouchOverChild(TouchEvent event) {
        // Walks down the first-child chain only. With cards stacked on a card it checks each node
        // of that stack, but no second child of any node.
        for (IEntity child = getFirstChild(); child != null; child = child.getFirstChild()) {
            // A node that is not a RectangularShape is skipped, but the walk still goes on to its
            // own first child.
            if (child instanceof RectangularShape && ((RectangularShape) child).contains(event.mX, event.mY)) {
                return true;
            }
        }
        return false;
    }
}
