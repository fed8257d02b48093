/*
 * Turns card taps into a select-then-move sequence. With nothing highlighted, the tap goes to
 * placeCard, which by default highlights the card. Tapping the highlighted card again clears the
 * highlight, and tapping any other card passes the highlighted card and the tapped one to
 * moveOntoCard.
 */
package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

public class CardMoveRule extends CardActionListenerAdapter {
    public void placeCard(SolitaireScene scene, Pile source, CardSprite card) {
        scene.highlightCard(card);
    }

    public void moveOntoCard(SolitaireScene scene, Pile source, CardSprite pileReference, CardSprite card) {
        throw null;
    }

    @Override
    public final boolean onCardTapped(Pile source, Card cd) {
        // The card's table must be a SolitaireScene, whose highlightedCard holds the selection
        // between taps.
        SolitaireScene scene = (SolitaireScene) cd.getTable();
        CardSprite cellRef = scene.highlightedCard;

        CardSprite card = (CardSprite) cd;
        if (cellRef == null)
            placeCard(scene, source, card);
        else if (cellRef == cd)
            scene.highlightCard(null);
        else
            moveOntoCard(scene, source, cellRef, card);
        // Every tap is reported as handled, whichever branch ran.
        return true;
    }

}
