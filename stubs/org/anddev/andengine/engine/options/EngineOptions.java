// Stand-in for the AndEngine game engine (not served): the engine options. touchOptions.enabled: touches are
// handled on the update thread; renderOptions.enabled: vertex buffer objects are not used.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {

    public static final class Option {
        public boolean enabled;
    }

    public final boolean fullscreen;
    public final int orientation;
    public final IResolutionPolicy policy;
    public final Camera camera;
    public final Option touchOptions = new Option();
    public final Option renderOptions = new Option();

    public EngineOptions(boolean fullscreen, int orientation, IResolutionPolicy policy, Camera camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.policy = policy;
        this.camera = camera;
    }
}
