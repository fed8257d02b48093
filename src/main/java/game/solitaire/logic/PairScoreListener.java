package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import it.garromex.game.score.GameScore;

import java.util.ArrayList;

public class PairScoreListener implements CardCondition {

    public final ArrayList<SlotContainer> piles;
    public final GameScore.ScoreCounter scoreCounter;

    public PairScoreListener(GameScore.ScoreCounter scoreCounterMovements) {
        piles = new ArrayList<SlotContainer>(5);
        scoreCounter = scoreCounterMovements;
    }

    /**
     * Scores only between listed piles, and only when the top of the card's pile is missing or
     * face down. Always accepts, so it never blocks a move.
     */
    public boolean accepts(SlotContainer pile, CardSprite card) {
        if (piles.contains(pile) && piles.contains(card.getPile())) {
            CardSprite last = ((SlotContainer) card.getPile()).getLastCell();
            if (last == null || !last.isFaceUp())
                scoreCounter.increase(card.getStackDepth() + 1);
        }

        return true;
    }

}
