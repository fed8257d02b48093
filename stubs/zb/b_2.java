// Stand-in for the AndEngine game engine (not served): a sprite (a rectangle showing a texture region). Nothing is drawn.
package zb;

import app.graphics.DrawBuffer;
import app.graphics.texture.TiledTextureCoordinates;

import bc.a_2;

import bounds.SizedShape;

public class b_2 extends SizedShape {

    public final DrawBuffer buffer;
    public final TiledTextureCoordinates region;

    public b_2(float x, float y, float w, float h, TiledTextureCoordinates region) {
        this(x, y, w, h, null, region);
    }

    public b_2(float x, float y, float w, float h, DrawBuffer buffer, TiledTextureCoordinates region) {
        super(x, y, w, h);
        this.buffer = buffer;
        this.region = region;
    }

    /** Called by the scene for a touch inside this sprite, with the point in local coordinates. */
    public boolean onAreaTouched(a_2 event, float localX, float localY) {
        return false;
    }
}
