package app.table;

import graphics.TextureFilter;

/** Defaults shared by texture users. */
public interface TextureDefaults {
    /** Default texture filter. */
    TextureFilter FILTER = TextureFilter.DEFAULT_FILTER;
}
