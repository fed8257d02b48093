// Stand-in for the AndEngine game engine (not served): the resolution policy that fills the surface.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy extends BaseResolutionPolicy {
}
