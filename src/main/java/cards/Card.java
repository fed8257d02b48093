/*
 * Extends a table node with the stack it sits on, an animated move and its scene.
 */
package cards;

import app.scene.card.IEntity;
import listener.IModifierListenerHolder;
import scene.TableScene;

/**
 * A card on the table.
 */
public interface Card extends IEntity {

    /**
     * The target the card is stacked on, a pile or another card.
     */
    StackTarget getParentStack();

    void setParentStack(StackTarget stack);

    void moveTo(float duration, float x, float y, IModifierListenerHolder.ModifierListener listener);

    TableScene getTable();
}
