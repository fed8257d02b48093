/*
 * Adds one to the counter whenever a card leaves a pile whose new top card reports isFaceUp(); an
 * emptied pile adds nothing.
 */
package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import it.garromex.game.score.GameScore;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

public class LockedCardScoreListener extends CardActionListenerAdapter {
    public final GameScore.ScoreCounter counter;

    public void onCardLeft(Pile pile, Card c) {
        CardSprite last = ((SlotContainer) pile).getLastCell();
        if (last != null && last.isFaceUp())
            counter.increase();
    }

    public LockedCardScoreListener(GameScore.ScoreCounter counter) {
        this.counter = counter;
    }
}
