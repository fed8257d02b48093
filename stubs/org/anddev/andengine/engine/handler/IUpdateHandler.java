// Stand-in for the AndEngine game engine (not served): an update handler, called on each engine update.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float secondsElapsed);
}
