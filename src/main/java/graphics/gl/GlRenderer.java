package graphics.gl;

import javax.microedition.khronos.opengles.GL10;

import render.TimeSource;

public interface GlRenderer {
    /**
     * Receives the GL handle to draw with and a time source, both supplied by the caller.
     */
    void onDraw(GL10 gl, TimeSource timeSource);
}
