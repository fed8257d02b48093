package app.scene.card;

import org.anddev.andengine.util.modifier.IModifier;

/**
 * A node of the table: cards, piles and layers. Position is relative to the parent.
 */
public interface IEntity {

    float getX();

    float getY();

    void setPosition(float x, float y);

    IEntity getParent();

    int getChildCount();

    IEntity getFirstChild();

    void attachChild(IEntity child);

    boolean detachChild(IEntity child);

    boolean detachSelf();

    void onAttached();

    Object getUserData();

    void setUserData(Object userData);

    void registerEntityModifier(IModifier<IEntity> modifier);

    float[] convertLocalToSceneCoordinates(float x, float y);

    /**
     * A node is hidden (covered) while something lies on it.
     */
    default boolean isHidden() {
        return getChildCount() > 0;
    }
}
