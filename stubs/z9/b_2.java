// Stand-in for the AndEngine game engine (not served): the scene: the root entity, its background Q and its
// touch areas, which get each touch inside them, topmost (last registered) first.
package z9;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public class b_2 extends Entity {

    public xb.c_2 Q;
    public final ArrayList<zb.b_2> mTouchAreas = new ArrayList<>();

    /** Called once the scene is handed to the engine. */
    public void x() {
    }

    public boolean onSceneTouched(bc.a_2 event) {
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            zb.b_2 area = mTouchAreas.get(i);
            if (area.contains(event.b, event.c)) {
                float[] local = area.convertSceneToLocalCoordinates(event.b, event.c);
                if (area.onAreaTouched(event, local[0], local[1])) {
                    return true;
                }
            }
        }
        return false;
    }
}
