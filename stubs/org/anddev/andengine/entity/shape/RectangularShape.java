// Stand-in for the AndEngine game engine (not served): a rectangular shape, with contains and collision
// checks in scene coordinates.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;

public class RectangularShape extends Entity {

    public float mWidth, mHeight;

    public RectangularShape(float x, float y, float w, float h) {
        super(x, y);
        mWidth = w;
        mHeight = h;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    /** True when the scene point lies inside this shape. */
    public boolean contains(float x, float y) {
        float[] local = convertSceneToLocalCoordinates(x, y);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    /** True when both shapes overlap in the scene. */
    public boolean collidesWith(RectangularShape other) {
        float[] a = convertLocalToSceneCoordinates(0, 0);
        float[] b = other.convertLocalToSceneCoordinates(0, 0);
        return a[0] <= b[0] + other.mWidth && b[0] <= a[0] + mWidth
                && a[1] <= b[1] + other.mHeight && b[1] <= a[1] + mHeight;
    }
}
