package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import board.SpacedRow;
import it.garromex.game.engine.TreATre;
import it.garromex.game.score.GameScore;
import app.solitaire.game.GameCallback;
import org.anddev.andengine.util.modifier.IModifier;
import app.scene.card.IEntity;
import cards.StackTarget;
import cards.Pile;
import cards.Card;

public class DrawMultipleListener extends StockDrawListener {
    public final int drawCount;

    public final TreATre owner;

    public int pendingMoves;

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity o) {
        Card card = (Card) o;
        StackTarget src = card.getParentStack();
        Pile target = src.getPile();
        card.detachSelf();
        src.detachCard(card);
        waste.stackOn(target, card);

        // Only the last animation still pending, of this tap or an earlier one, runs the end-of-game check.
        boolean singleMove = --pendingMoves == 0;

        if (singleMove) {
            if (stock.isEmpty()) {
                TreATre game = owner;
                if (game.movement == 0) {
                    // look at every third card and at the last one for a playable card
                    CardSprite cell = waste.getFirstChildCell();
                    int count = 1;
                    while (true) {
                        CardSprite next = cell.getTopChild();
                        if (next == null) {
                            if (canAccept(cell))
                                return;
                            game.getGameCallback().onGameLost();
                            return;
                        }
                        if (count == 3) {
                            if (canAccept(cell))
                                return;
                            count = 0;
                        }
                        count++;
                        cell = next;
                    }
                }
                // A non-zero movement skips the scan and is reset, so the next finished draw scans
                // unless movement rises again.
                game.movement = 0;
            }
        }
    }

    /**
     * True when the card could be played somewhere; the game says where.
     */
    public boolean canAccept(CardSprite card) {
        return false;
    }

    public boolean onPileTapped(Pile pile) {
        if (stock.isEmpty()) {
            //to update the draw icon
            super.onPileTapped(pile);
            // A redeal starts no animation, so the moves still pending stay counted.
        } else {
            super.onPileTapped(pile);

            pendingMoves++;
            // Draws up to drawCount cards and stops early if the stock empties. For example, a
            // draw of 3 with 2 left draws 2.
            for (int i = 1; i < drawCount; i++) {
                if (stock.isEmpty())
                    break;

                super.onPileTapped(pile);
                pendingMoves++;
            }
        }
        return true;
    }

    public DrawMultipleListener(TreATre owner, SpacedRow source, SlotContainer waste, GameScore.ScoreCounter draws, int drawCount) {
        // Allows unlimited redeals. drawCount sets how many cards each tap draws.
        super(source, waste, Integer.MAX_VALUE, draws);
        this.drawCount = drawCount;
        this.owner = owner;
    }
}
