// Stand-in for the AndEngine game engine (not served): a line from (x1, y1) = (getWidth(), getHeight()) to (right, bottom).
package shapes;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.Transformation;

public class TextureShape extends Entity {

    public float x1, y1, right, bottom;
    public final Transformation mLocalToScene = new Transformation();

    public float getWidth() {
        return x1;
    }

    public float getHeight() {
        return y1;
    }

    public Transformation getLocalToSceneTransformation() {
        float[] origin = convertLocalToSceneCoordinates(0, 0);
        mLocalToScene.tx = origin[0];
        mLocalToScene.ty = origin[1];
        return mLocalToScene;
    }
}
