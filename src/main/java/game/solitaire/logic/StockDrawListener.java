/*
 * Handles taps on the stock. While the stock holds cards, a tap flips the top one and animates it
 * to the waste, where onModifierFinished stacks it when the animation ends. When the stock is
 * empty, a tap spends one of drawsLeft redeals and turns the whole waste back onto the stock.
 * drawsLeft also picks the stock's icon, and save and load carry it across sessions.
 */
package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import board.SpacedRow;
import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixReader;
import it.garromex.game.score.GameScore;
import org.anddev.andengine.util.modifier.IModifier;
import app.scene.card.IEntity;
import listener.IModifierListenerHolder;
import scene.TableScene;
import cards.StackTarget;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

public class StockDrawListener extends CardActionListenerAdapter implements IModifierListenerHolder.ModifierListener {
    /**
     * Decides whether a stock card may be drawn; the draw path passes the stock, the waste and the
     * stock's top card.
     */
    public static interface MoveCondition {
        boolean canMove(SlotContainer source, SlotContainer pile, CardSprite card);
    }

    public static final MoveCondition ALWAYS_MOVE = new MoveCondition() {
        public boolean canMove(SlotContainer source, SlotContainer pile, CardSprite card) {
            return true;
        }
    };

    /**
     * Looks at the second argument, which the draw path fills with the waste, so a card is drawn
     * only while the waste is empty.
     */
    public static final MoveCondition ONLY_IF_SOURCE_AVAILABLE = new MoveCondition() {
        public boolean canMove(SlotContainer source, SlotContainer pile, CardSprite card) {
            return pile.isEmpty();
        }
    };

    public final SpacedRow stock;
    public final SlotContainer waste;
    public final GameScore.ScoreCounter scoreCounter;

    public MoveCondition moveCondition = ALWAYS_MOVE;

    /**
     * Redeals still allowed. It is lowered before the waste is checked, so a tap on an empty stock
     * with an empty waste still uses one up.
     */
    public int drawsLeft;

    @Override
    public void onModifierStarted(IModifier modifier, Object o) {
        IEntity c = (IEntity) o;
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> modifier, IEntity o) {
        // Reads the card's old pile before detaching it, so the waste is told where the card came
        // from.
        Card card = (Card) o;
        StackTarget src = card.getParentStack();
        Pile target = src.getPile();
        card.detachSelf();
        src.detachCard(card);
        waste.stackOn(target, card);
    }

    public final void updateDrawIcon() {
        // Maps the count to one of three stock frames: 0, 1, or 2 and above sharing the last.
        switch (drawsLeft) {
            case 0:
                stock.setActiveIndex(0);
                break;
            case 1:
                stock.setActiveIndex(1);
                break;
            default:
                stock.setActiveIndex(2);
        }
    }

    public boolean onPileTapped(Pile source) {
        CardSprite cell = stock.getLastCell();
        if (cell == null) {
            if (drawsLeft > 0) {
                drawsLeft--;
                StackTarget card = waste.getLastCell();
                if (card != null) {
                    // stock is empty: stack the waste cards back onto the tapped pile
                    StackTarget parent = source;
                    // Walks the waste from its top card down through getParent until it reaches
                    // the pile itself, stacking each card on the one moved before. The order
                    // flips: a waste of A, B, C with C on top becomes a stock with C at the bottom
                    // and A on top.
                    while (!(card instanceof Pile)) {
                        StackTarget temp = (StackTarget) card.getParent();
                        card.detachSelf();
                        parent.stackOn(source, (Card) card);
                        parent = card;
                        card = temp;
                    }
                    // One point per redeal, not per card.
                    if (scoreCounter != null)
                        scoreCounter.increase();
                }
            }
            // Refreshed even when no redeal was left, so the icon follows the current count.
            updateDrawIcon();
        } else {
            boolean allowDraw = moveCondition.canMove(stock, waste, cell);
            if (allowDraw) {
                TableScene table = cell.table;
                // The face change and the start of the move are grouped in one batch on the table.
                table.beginBatch();
                cell.applyFaceState(false);
                // With this listener attached, the card is stacked on the waste only when the
                // animation ends.
                cell.moveTo(0.1f, waste.getX(), waste.getY(), this);
                table.endBatch();
            }
        }
        return true;
    }

    @Override
    public void onCardMoved(Pile source, Pile pile, Card card) {
        CardSprite cell = (CardSprite) card;
        // Every card this listener sees moved gets applyFaceState(true), whichever piles were
        // involved.
        cell.applyFaceState(true);
    }

    @Override
    public void load(IntMatrixReader data) {
        // Reads only the first value, matching save, which writes drawsLeft as the single column
        // after the slot row.
        drawsLeft = data.getValueAt(0);
        updateDrawIcon();
    }

    @Override
    public void save(int slot, IntListWriter data) {
        data.appendRow(slot);
        data.appendColumn(drawsLeft);
    }

    public StockDrawListener(SpacedRow stk, SlotContainer wst, int draw, GameScore.ScoreCounter scr) {
        stock = stk;
        waste = wst;
        drawsLeft = draw;
        scoreCounter = scr;
        // Sets the icon at once so it matches the starting count.
        updateDrawIcon();
    }
}
