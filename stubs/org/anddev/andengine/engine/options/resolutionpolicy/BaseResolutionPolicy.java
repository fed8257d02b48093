// Stand-in for the AndEngine game engine (not served): the base of the resolution policies.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Declares no members, so concrete subclasses supply everything IResolutionPolicy requires.
 */
public abstract class BaseResolutionPolicy implements IResolutionPolicy {}
