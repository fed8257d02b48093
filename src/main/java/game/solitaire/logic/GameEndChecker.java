/*
 * Decides after play whether a game is won or lost. The owner fills three lists: foundations,
 * which the subclass's isComplete checks for a win, and source and target piles, which are
 * searched for any legal move to detect a loss. checkGameState tests the win first and only then
 * looks for remaining moves, reporting through the callback.
 */
package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;
import board.SlotContainer;
import cards.CardActionListener.CardActionListenerAdapter;

import java.util.ArrayList;

public abstract class GameEndChecker extends CardActionListenerAdapter {
    public final GameCallback gameCallback;

    public final ArrayList<SlotContainer> sourcePiles, targetPiles, foundations;

    public boolean canStack(SlotContainer source, SlotContainer target, CardSprite card) {
        // A move between two foundation piles never counts, even if the drop rule accepts it.
        return target.dropRule.accepts(target, card) && !(foundations.contains(source) && foundations.contains(target));
    }

    public abstract boolean isComplete(SlotContainer start);

    public void checkGameState() {
        boolean solved = true;
        // Solved when isComplete holds for every foundation pile. An empty list counts as solved.
        for (SlotContainer pile : foundations)
            if (!isComplete(pile)) {
                solved = false;
                break;
            }
        // No callback fires when the game is neither won nor stuck.
        if (solved)
            gameCallback.onGameWon();
        else if (hasNoMoves())
            gameCallback.onGameLost();
    }

    /**
     * Only the top card of each source is tried. It counts as a move when the source's pick rule
     * lets it go and canStack allows it onto some other target. Empty sources are skipped, and
     * empty lists mean no moves.
     */
    public boolean hasNoMoves() {
        for (SlotContainer source : sourcePiles) {
            CardSprite card = source.getLastCell();
            if (card != null && source.pickRule.accepts(source, card))
                for (SlotContainer target : targetPiles)
                    if (source != target) if (canStack(source, target, card)) {
                        return false;
                    } else
                        continue;
        }
        return true;
    }

    public GameEndChecker(GameCallback callback) {
        targetPiles = new ArrayList<SlotContainer>(16);
        sourcePiles = new ArrayList<SlotContainer>(16);
        foundations = new ArrayList<SlotContainer>(4);

        gameCallback = callback;
    }
}
