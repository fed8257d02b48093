// Stand-in for the AndEngine game engine (not served): a texture source (an image of the given size).
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
    int getWidth();

    int getHeight();
}
