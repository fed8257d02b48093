// Stand-in for the AndEngine game engine (not served): the GL state helper.
package opengl;

public class GLState {
    public static boolean vertexBufferObjects = true;
    public static BufferState texCoordBuffer;
}
