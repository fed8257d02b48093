// Stand-in for the AndEngine game engine (not served): a resolution policy.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
