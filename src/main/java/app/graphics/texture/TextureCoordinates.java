package app.graphics.texture;

import org.anddev.andengine.opengl.texture.ITexture;
import vertex.VertexBuffer;
import opengl.BufferState;
import opengl.GLState;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Texture coordinates for one region, uploaded once into a static vertex buffer.
 */
public abstract class TextureCoordinates {
    public final ITexture textureRegion;
    public final VertexBuffer buffer;
    public int sourceWidth;
    public int sourceHeight;
    public int offsetX;
    public int offsetY;

    public TextureCoordinates(ITexture textureRegion, int sourceWidth, int sourceHeight, int offsetX, int offsetY) {
        this.textureRegion = textureRegion;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // Fields are assigned first because the buffer receives this and is updated straight away.
        buffer = new VertexBuffer(this, GL11.GL_STATIC_DRAW, true);
        buffer.update();
    }

    public void bind(GL10 gl) {
        textureRegion.bind(gl);

        if (GLState.vertexBufferObjects) {
            final GL11 gl11 = (GL11) gl;
            this.buffer.bind(gl11);
            // Two floats per vertex, tightly packed, starting at offset 0 of the bound buffer.
            gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
        } else {
            BufferState currentBuffer = buffer.state;
            // Skips the pointer call when this buffer state is already current.
            if (GLState.texCoordBuffer != currentBuffer) {
                GLState.texCoordBuffer = currentBuffer;
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, currentBuffer.buffer);
            }
        }
    }
}
