/*
 * Computes a rectangular shape's four corners in scene coordinates: fillCorners writes the local
 * corners (0,0), (w,0), (w,h), (0,h) as x,y pairs into an eight-float array and transforms them in
 * place through the shape's local-to-scene transformation.
 */
package app.geometry;

import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.entity.shape.RectangularShape;

public class RectangleCorners extends BaseCollisionChecker {

    /**
     * Shared static scratch arrays; each fill overwrites whatever another caller left in the same
     * array.
     */
    public static final float[] CORNERS_A = new float[8];
    public static final float[] CORNERS_B = new float[8];
    public static final float[] CORNERS_C = new float[8];

    public static void fillCorners(RectangularShape shape, float[] corners) {
        final float width = shape.getWidth();
        final float height = shape.getHeight();

        corners[0] = 0;
        corners[1] = 0;
        corners[2] = width;
        corners[3] = 0;
        corners[4] = width;
        corners[5] = height;
        corners[6] = 0;
        corners[7] = height;
        shape.getLocalToSceneTransformation().transform(corners);
    }
}
