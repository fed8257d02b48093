// Stand-in for the AndEngine game engine (not served): the vertex buffer of a rectangle of the given size.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.buffer.BufferObject;

public class RectangleVertexBuffer extends BufferObject {

    public final int drawType;
    public final FastFloatBuffer state = new FastFloatBuffer(8);

    public RectangleVertexBuffer(int drawType, boolean managed) {
        super(managed);
        this.drawType = drawType;
    }

    public RectangleVertexBuffer update(float w, float h) {
        state.put(new float[] {0, 0, 0, h, w, 0, w, h});
        return this;
    }
}
