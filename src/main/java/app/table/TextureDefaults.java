package app.table;

import org.anddev.andengine.opengl.texture.TextureOptions;

/** Defaults shared by texture users. */
public interface TextureDefaults {
    /** Default texture filter. */
    TextureOptions FILTER = TextureOptions.BILINEAR;
}
