package cards;

import app.scene.card.CardModifier;
import listener.IModifierListenerHolder;
import scene.ActionSequence;

/**
 * A card on the table.
 */
public interface Card extends CardModifier {

    BodyFixture getParentStack();

    void setParentStack(BodyFixture stack);

    void moveTo(float duration, float x, float y, IModifierListenerHolder.ModifierListener listener);

    ActionSequence getTable();
}
