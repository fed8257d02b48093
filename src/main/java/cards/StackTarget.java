package cards;

import app.scene.card.CardModifier;
import bounds.SizedShape;

/**
 * Something a card can be stacked on: a pile or a card.
 */
public interface StackTarget extends CardModifier {

    /**
     * @return the pile this target belongs to
     */
    Pile getPile();

    /**
     * Stacks the card, coming from the given pile, on top of this target.
     */
    void stackOn(Pile source, Card card);

    void detachCard(Card card);

    boolean contains(float x, float y);

    boolean collidesWith(SizedShape shape);
}
