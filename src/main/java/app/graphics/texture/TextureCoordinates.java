/*
 * Pairs a texture with a source size and offset and keeps a static texture-coordinate buffer built
 * for them. bind makes the texture current and points GL's texture-coordinate array at that
 * buffer, either as a vertex buffer object or as a client-side float buffer.
 */
package app.graphics.texture;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;
import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.util.GLHelper;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public abstract class TextureCoordinates {
    public final ITexture texture;
    public final TextureRegionBuffer buffer;
    public int sourceWidth;
    public int sourceHeight;
    public int offsetX;
    public int offsetY;

    public TextureCoordinates(ITexture texture, int sourceWidth, int sourceHeight, int offsetX, int offsetY) {
        this.texture = texture;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;

        // The fields are set before this line because the buffer receives this object; update
        // fills it once at construction.
        buffer = new TextureRegionBuffer(this, GL11.GL_STATIC_DRAW, true);
        buffer.update();
    }

    public void bind(GL10 gl) {
        texture.bind(gl);

        if (GLHelper.EXTENSIONS_VERTEXBUFFEROBJECTS) {
            final GL11 gl11 = (GL11) gl;
            this.buffer.bind(gl11);
            // Two floats per vertex, tightly packed, read from offset 0 of the bound buffer.
            gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
        } else {
            FastFloatBuffer currentBuffer = buffer.state;
            // GLHelper.texCoordBuffer records the buffer last handed to GL, so the pointer call is
            // skipped when the same buffer is bound again.
            if (GLHelper.texCoordBuffer != currentBuffer) {
                GLHelper.texCoordBuffer = currentBuffer;
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, currentBuffer.buffer);
            }
        }
    }
}
