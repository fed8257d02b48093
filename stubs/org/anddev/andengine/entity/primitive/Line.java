// Stand-in for the AndEngine game engine (not served): a line from (x1, y1) = (getWidth(), getHeight()) to (right, bottom).
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.Entity;

public class Line extends Entity {

    public float x1, y1, right, bottom;

    public float getWidth() {
        return x1;
    }

    public float getHeight() {
        return y1;
    }
}
