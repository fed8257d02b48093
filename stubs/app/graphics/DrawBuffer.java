// Stand-in for the AndEngine game engine (not served): the vertex buffer of a rectangle of the given size.
package app.graphics;

import opengl.BufferState;
import org.anddev.andengine.opengl.buffer.BufferObject;

public class DrawBuffer extends BufferObject {

    public final int drawType;
    public final BufferState state = new BufferState(8);

    public DrawBuffer(int drawType, boolean managed) {
        super(managed);
        this.drawType = drawType;
    }

    public DrawBuffer setSize(float w, float h) {
        state.put(new float[] {0, 0, 0, h, w, 0, w, h});
        return this;
    }
}
