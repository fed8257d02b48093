package cards;

import app.scene.card.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * Something a card can be stacked on: a pile or a card.
 */
public interface StackTarget extends IEntity {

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

    boolean collidesWith(RectangularShape shape);
}
