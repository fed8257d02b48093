// Stand-in for the AndEngine game engine (not served): the shape collision checker base.
package org.anddev.andengine.collision;

public class BaseCollisionChecker {

    /** Side of point (px, py) relative to the line (x1, y1)-(x2, y2): -1, 0 or 1. */
    public static int relativeCCW(float x1, float y1, float x2, float y2, float px, float py) {
        float cross = (x2 - x1) * (py - y1) - (y2 - y1) * (px - x1);
        return cross > 0 ? 1 : cross < 0 ? -1 : 0;
    }
}
