/*
 * Groups the piles a card may be sent to and moves a card to the first one that accepts it.
 * findAcceptingPile scans the piles and remembers its result in currentPile. A move animation then
 * runs with the group as listener, and when it finishes, dropCard detaches the card from its old
 * stack and stacks it on that remembered pile. The lookup must therefore happen before the
 * animation, and currentPile is cleared after each drop.
 */
package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import org.anddev.andengine.util.modifier.IModifier;
import app.scene.card.IEntity;
import listener.IModifierListenerHolder;
import cards.StackTarget;
import cards.Pile;
import cards.Card;
import cards.CardActionListener.CardActionListenerAdapter;

/**
 * CardTargetGroup
 * <p>
 * A collection of droppable targets that belong to each other
 */
public abstract class CardTargetGroup extends CardActionListenerAdapter implements IModifierListenerHolder.ModifierListener {
    public final Pile[] piles;

    /**
     * Transient (temporary) usage
     */
    public Pile currentPile;

    /**
     * Scans in array order and returns the first pile whose canAccept passes, so earlier piles win
     * ties; when none accepts, currentPile is reset to null.
     */
    public final Pile findAcceptingPile(Card card) {
        for (Pile p : piles) {
            SlotContainer pile = (SlotContainer) p;
            if (pile.canAccept(card)) {
                currentPile = pile;
                return pile;
            }
        }
        currentPile = null;
        return null;
    }

    /**
     * Uses currentPile as set by the last successful lookup. The card's old pile is read before
     * detaching so it can be passed as the move's source.
     */
    public final void dropCard(IEntity c) {
        StackTarget stack = ((Card) c).getParentStack();
        Pile source = stack.getPile();
        stack.detachCard((Card) c);
        currentPile.stackOn(source, (Card) c);
        currentPile = null;
    }

    public static class RuleCardDragAction extends CardTargetGroup implements CardCondition {
        public RuleCardDragAction(Pile... piles) {
            super(piles);
        }

        @Override
        public boolean accepts(SlotContainer pile, CardSprite card) {
            // Besides answering, this call stores the accepting pile in currentPile, which a later
            // double tap animates toward.
            return pile.pickRule.accepts(pile, card) && findAcceptingPile(card) != null;
        }

        @Override
        public void onModifierStarted(IModifier modifier, Object o) {
            IEntity card = (IEntity) o;
        }

        @Override
        public void onModifierFinished(IModifier modifier, Object o) {
            IEntity card = (IEntity) o;

            dropCard(card);
        }

        @Override
        public void onCardDoubleTapped(Pile pile, Card card) {
            // Relies on currentPile left by an earlier accepts call; the card is sent to that
            // pile's position with a duration of 0.15.
            card.moveTo(0.15f, ((IEntity) currentPile).getX(), ((IEntity) currentPile).getY(), this);
        }
    }


    /* ------------------------ *
	 *		CardDragAction		*
	 * ------------------------ */

    public static class CardDragAction extends CardTargetGroup {
        public CardDragAction(CardCondition c, Pile... piles) {
            super(piles);
        }

        @Override
        public boolean onCardTapped(Pile pile, Card card) {
            SlotContainer target = (SlotContainer) pile;
            CardSprite cell = (CardSprite) card;
            // Face-down cards are refused. A visible card goes to the first accepting pile and the
            // tap counts as handled; otherwise false lets other listeners try.
            if (!cell.isHidden() && findAcceptingPile(card) != null) {
                card.moveTo(0.15f, ((IEntity) currentPile).getX(), ((IEntity) currentPile).getY(), this);
                return true;
            } else
                return false;
        }

        @Override
        public void onModifierStarted(IModifier modifier, Object o) {
            IEntity card = (IEntity) o;
        }

        @Override
        public void onModifierFinished(IModifier modifier, Object o) {
            IEntity card = (IEntity) o;

            dropCard(card);
        }
    }

    public CardTargetGroup(Pile... p) {
        piles = p;
    }
}
