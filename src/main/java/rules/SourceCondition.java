package rules;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import cards.BodyWorld;
import game.solitaire.logic.CardCondition;

/**
 * Accepts only cards that come from one of the given piles.
 */
public class SourceCondition implements CardCondition {

    public final BodyWorld[] sources;

    public SourceCondition(BodyWorld... sources) {
        this.sources = sources;
    }

    @Override
    public boolean accepts(SlotContainer pile, CardSprite card) {
        for (BodyWorld source : sources) {
            if (card.getLayer() == source) {
                return true;
            }
        }
        return false;
    }
}
