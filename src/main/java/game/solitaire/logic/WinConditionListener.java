package game.solitaire.logic;

import app.solitaire.game.GameCallback;
import board.SlotContainer;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

import java.util.ArrayList;

public class WinConditionListener extends CardActionListenerAdapter {
    public final GameCallback gameCallback;
    public final SlotContainer[] foundations;
    /**
     * Piles checked besides the foundations; each must hold fullCount cards.
     */
    public final ArrayList<SlotContainer> slots = new ArrayList<>();
    public final int fullCount;

    public void onCardMoved(Pile source, Pile target, Card card) {
        // Checked after every move. The game is won only when every foundation and slot holds
        // exactly fullCount children, and no pile at all also counts as won.
        boolean win = true;
        for (SlotContainer p : foundations)
            if (p.countChildren() != fullCount) {
                win = false;
                break;
            }
        for (SlotContainer p : slots)
            if (p.countChildren() != fullCount) {
                win = false;
                break;
            }

        if (win) {
            gameCallback.onGameWon();
        }
    }

    public WinConditionListener(GameCallback callback, SlotContainer[] cards) {
        gameCallback = callback;
        foundations = cards;
        fullCount = 10;
    }

    public WinConditionListener(GameCallback callback, int fullCount) {
        gameCallback = callback;
        foundations = new SlotContainer[0];
        this.fullCount = fullCount;
    }
}
