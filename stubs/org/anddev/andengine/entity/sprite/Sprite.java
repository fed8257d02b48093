// Stand-in for the AndEngine game engine (not served): a sprite (a rectangle showing a texture region). Nothing is drawn.
package org.anddev.andengine.entity.sprite;

import app.graphics.texture.TiledTextureCoordinates;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class Sprite extends RectangularShape {

    public final RectangleVertexBuffer buffer;
    public final TiledTextureCoordinates region;

    public Sprite(float x, float y, float w, float h, TiledTextureCoordinates region) {
        this(x, y, w, h, null, region);
    }

    public Sprite(float x, float y, float w, float h, RectangleVertexBuffer buffer, TiledTextureCoordinates region) {
        super(x, y, w, h);
        this.buffer = buffer;
        this.region = region;
    }

    /** Called by the scene for a touch inside this sprite, with the point in local coordinates. */
    public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        return false;
    }
}
