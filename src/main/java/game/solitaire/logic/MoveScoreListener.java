/*
 * Scores a move only when both its source and target are in the piles list, which the owner fills
 * after construction. It adds getStackDepth() + 1 for the moved card, so a card with depth 2 adds
 * 3; moves from or to any unlisted pile add nothing.
 */
package game.solitaire.logic;

import board.SlotContainer;
import app.solitaire.game.CardSprite;
import it.garromex.game.score.GameScore;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

import java.util.ArrayList;

public class MoveScoreListener extends CardActionListenerAdapter {

    public final ArrayList<SlotContainer> piles;
    public final GameScore.ScoreCounter scoreCounter;

    public MoveScoreListener(GameScore.ScoreCounter scoreCounterMovements) {
        piles = new ArrayList<SlotContainer>(5);
        scoreCounter = scoreCounterMovements;
    }

    public void onCardMoved(Pile source, Pile pile, Card card) {
        CardSprite c = (CardSprite) card;
        if (piles.contains(source) && piles.contains(pile))
            scoreCounter.increase(c.getStackDepth() + 1);
    }

}
