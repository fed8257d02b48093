// Stand-in for the AndEngine game engine (not served): the buffer of a region's texture coordinates.
package org.anddev.andengine.opengl.texture.region.buffer;

import app.graphics.texture.TextureCoordinates;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.buffer.BufferObject;

public class TextureRegionBuffer extends BufferObject {

    public final TextureCoordinates coordinates;
    public final int drawType;
    public final FastFloatBuffer state = new FastFloatBuffer(8);

    public TextureRegionBuffer(TextureCoordinates coordinates, int drawType, boolean managed) {
        super(managed);
        this.coordinates = coordinates;
        this.drawType = drawType;
    }

    /** Computes the u, v of the region's four corners from the texture size. */
    public void update() {
        TextureCoordinates t = coordinates;
        float w = t.texture.getWidth(), h = t.texture.getHeight();
        float u = t.offsetX / w, v = t.offsetY / h;
        float u2 = (t.offsetX + t.sourceWidth) / w, v2 = (t.offsetY + t.sourceHeight) / h;
        state.put(new float[] {u, v, u, v2, u2, v, u2, v2});
    }

    public void bind(GL11 gl) {
    }
}
