// Stand-in for the AndEngine game engine (not served): the camera; the visible part of the scene.
package org.anddev.andengine.engine.camera;

public class Camera {

    public float mMinX, mMaxX, mMinY, mMaxY;

    public Camera(float x, float y, float w, float h) {
        mMinX = x;
        mMaxX = x + w;
        mMinY = y;
        mMaxY = y + h;
    }
}
