// Stand-in for the AndEngine game engine (not served): the GL state helper.
package org.anddev.andengine.opengl.util;

public class GLHelper {
    public static boolean EXTENSIONS_VERTEXBUFFEROBJECTS = true;
    public static FastFloatBuffer texCoordBuffer;
}
