// Stand-in for the AndEngine game engine (not served): the scene: the root entity, its background mBackground and its
// touch areas, which get each touch inside them, topmost (last registered) first.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

    public SpriteBackground mBackground;
    public final ArrayList<Sprite> mTouchAreas = new ArrayList<>();

    /** Called once the scene is handed to the engine. */
    public void onSceneSet() {
    }

    public boolean onSceneTouched(TouchEvent event) {
        for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
            Sprite area = mTouchAreas.get(i);
            if (area.contains(event.mX, event.mY)) {
                float[] local = area.convertSceneToLocalCoordinates(event.mX, event.mY);
                if (area.onAreaTouched(event, local[0], local[1])) {
                    return true;
                }
            }
        }
        return false;
    }
}
