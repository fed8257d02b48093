// Stand-in for the AndEngine game engine (not served): the font manager.
package org.anddev.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {

    public final ArrayList<Font> mFontsManaged = new ArrayList<>();
}
