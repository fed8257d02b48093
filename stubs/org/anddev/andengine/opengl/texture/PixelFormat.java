// Stand-in for the AndEngine game engine (not served): texture pixel formats.
package org.anddev.andengine.opengl.texture;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

public enum PixelFormat {
    RGBA_8888(GL10.GL_RGBA, Bitmap.Config.ARGB_8888);

    public final int glFormat;
    public final Bitmap.Config config;

    PixelFormat(int glFormat, Bitmap.Config config) {
        this.glFormat = glFormat;
        this.config = config;
    }
}
