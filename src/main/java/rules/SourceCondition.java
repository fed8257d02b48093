/*
 * A card condition that passes only when the card's current pile is one of the given sources. With
 * no sources, it accepts no card.
 */
package rules;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import cards.Pile;
import game.solitaire.logic.CardCondition;

/**
 * Accepts only cards that come from one of the given piles.
 */
public class SourceCondition implements CardCondition {

    public final Pile[] sources;

    public SourceCondition(Pile... sources) {
        this.sources = sources;
    }

    @Override
    public boolean accepts(SlotContainer pile, CardSprite card) {
        for (Pile source : sources) {
            // Compares by identity, so a distinct Pile object that is equal to a source does not
            // match.
            if (card.getPile() == source) {
                return true;
            }
        }
        return false;
    }
}
