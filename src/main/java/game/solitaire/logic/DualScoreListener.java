package game.solitaire.logic;

import it.garromex.game.score.GameScore;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

public class DualScoreListener extends CardActionListenerAdapter {
    /**
     * Either counter may be null. The first counts moves, and the second counts cards leaving a
     * pile.
     */
    public final GameScore.ScoreCounter firstCounter, secondCounter;

    @Override
    public void onCardLeft(Pile pile, Card card) {
        if (secondCounter != null)
            secondCounter.increase();
    }

    @Override
    public void onCardMoved(Pile source, Pile target, Card card) {
        if (firstCounter != null)
            firstCounter.increase();
    }

    public DualScoreListener(GameScore.ScoreCounter c1, GameScore.ScoreCounter c2) {
        firstCounter = c1;
        secondCounter = c2;
    }
}
