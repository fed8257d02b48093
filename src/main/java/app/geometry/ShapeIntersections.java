/*
 * Tests whether two line segments cross, and computes a line shape's points in scene coordinates,
 * both built on BaseCollisionChecker helpers.
 */
package app.geometry;

import org.anddev.andengine.collision.BaseCollisionChecker;
import org.anddev.andengine.entity.primitive.Line;

public class ShapeIntersections extends BaseCollisionChecker {
    public static boolean intersects(
            final float AX, final float AY, final float BX, final float BY,
            final float CX, final float CY, final float DX, final float DY
    ) {
        // AB and CD meet when C and D are not strictly on one side of AB and A and B are not
        // strictly on one side of CD; a product of relativeCCW results at or below zero means
        // opposite sides or a point on the line.
        return (
                (relativeCCW(AX, AY, BX, BY, CX, CY) * relativeCCW(AX, AY, BX, BY, DX, DY) <= 0)
                && (relativeCCW(CX, CY, DX, DY, AX, AY) * relativeCCW(CX, CY, DX, DY, BX, BY) <= 0)
        );
    }

    /**
     * Writes the local origin and the offset (right − width, bottom − height) as two x,y pairs,
     * then transforms both into scene coordinates in place.
     */
    public static void fillOffsetCorners(Line shape, float[] corners) {
        corners[0] = 0;
        corners[1] = 0;
        corners[2] = shape.right - shape.getWidth();
        corners[3] = shape.bottom - shape.getHeight();
        shape.getLocalToSceneTransformation().transform(corners);
    }
}
