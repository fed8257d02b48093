// Stand-in for the AndEngine game engine (not served): the local-to-scene transformation (translation only, nothing is rotated or scaled).
package org.anddev.andengine.util;

public class Transformation {

    public float tx, ty;

    public Transformation transform(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] += tx;
            points[i + 1] += ty;
        }
        return this;
    }
}
