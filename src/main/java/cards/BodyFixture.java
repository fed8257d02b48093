package cards;

import app.scene.card.CardModifier;
import org.anddev.andengine.entity.shape.RectangularShape;

/**
 * Something a card can be stacked on: a pile or a card.
 */
public interface BodyFixture extends CardModifier {

    /**
     * @return the pile this fixture belongs to
     */
    BodyWorld getLayer();

    /**
     * Stacks the card, coming from the given pile, on top of this fixture.
     */
    void stackOn(BodyWorld source, Card card);

    void detachCard(Card card);

    boolean contains(float x, float y);

    boolean collidesWith(RectangularShape shape);
}
