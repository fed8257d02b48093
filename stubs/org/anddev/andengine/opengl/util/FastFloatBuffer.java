// Stand-in for the AndEngine game engine (not served): a float buffer.
package org.anddev.andengine.opengl.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FastFloatBuffer {

    public final FloatBuffer buffer;

    public FastFloatBuffer(int floats) {
        buffer = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void put(float[] values) {
        buffer.clear();
        buffer.put(values);
        buffer.flip();
    }
}
