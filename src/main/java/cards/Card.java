package cards;

import app.scene.card.IEntity;
import listener.IModifierListenerHolder;
import scene.ActionSequence;

/**
 * A card on the table.
 */
public interface Card extends IEntity {

    BodyFixture getParentStack();

    void setParentStack(BodyFixture stack);

    void moveTo(float duration, float x, float y, IModifierListenerHolder.ModifierListener listener);

    ActionSequence getTable();
}
