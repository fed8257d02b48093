package game.solitaire.logic;

import app.solitaire.game.GameCallback;
import board.SlotContainer;
import it.garromex.game.solitaire.activity.SolitaireActivity;
import cards.BodyWorld;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

public class WinConditionListener extends CardActionListenerAdapter {
    public final GameCallback gameCallback;
    public final SlotContainer[] foundations;

    public void onCardMoved(BodyWorld source, BodyWorld target, Card card) {
        // Checked after every move. The game is won only when every foundation holds exactly 10
        // children, and an empty array also counts as won.
        boolean win = true;
        for (SlotContainer p : foundations)
            if (p.countChildren() != 10) {
                win = false;
                break;
            }

        if (win) {
            ((SolitaireActivity) gameCallback).onGameWon();
        }
    }

    public WinConditionListener(GameCallback callback, SlotContainer[] cards) {
        gameCallback = callback;
        foundations = cards;
    }
}
