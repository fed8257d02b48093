// Stand-in for the AndEngine game engine (not served): a float buffer.
package opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BufferState {

    public final FloatBuffer buffer;

    public BufferState(int floats) {
        buffer = ByteBuffer.allocateDirect(floats * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    public void put(float[] values) {
        buffer.clear();
        buffer.put(values);
        buffer.flip();
    }
}
