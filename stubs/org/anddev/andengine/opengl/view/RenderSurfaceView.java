// Stand-in for the AndEngine game engine (not served): the view the engine renders to.
package org.anddev.andengine.opengl.view;

import android.content.Context;

public class RenderSurfaceView extends GLSurfaceView {

    public RenderSurfaceView(Context context) {
        super(context);
    }
}
