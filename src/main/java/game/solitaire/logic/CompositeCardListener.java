/*
 * Fans each card event out to an ordered array of listeners, letting several rules share one pile.
 * Notifications and save/load reach every listener in array order, while the two tap events
 * combine the answers: a pile tap needs every listener's agreement, and a card tap stops at the
 * first listener that handles it.
 */
package game.solitaire.logic;

import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixReader;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

public final class CompositeCardListener implements CardActionListener {
    public final CardActionListener[] listeners;

    /* ------------------------ *
	 *	   Tap Events			*
	 * ------------------------ */

    public void onCardLeft(Pile pile, Card card) {
        for (CardActionListener l : listeners)
            l.onCardLeft(pile, card);
    }

    /**
     * Stops at the first false, so later listeners never see that tap; with no listeners the tap
     * is accepted.
     */
    public boolean onPileTapped(Pile pile) {
        for (CardActionListener l : listeners)
            if (!l.onPileTapped(pile))
                return false;
        return true;
    }

    /**
     * The first listener returning true consumes the tap; with no listeners it goes unhandled.
     */
    public boolean onCardTapped(Pile pile, Card card) {
        for (CardActionListener l : listeners)
            if (l.onCardTapped(pile, card))
                return true;
        return false;
    }

    /* ------------------------ *
	 *	   Move	Events			*
	 * ------------------------ */

    public void onCardMoved(Pile source, Pile target, Card card) {
        for (CardActionListener l : listeners)
            l.onCardMoved(source, target, card);
    }

    public void onCardDoubleTapped(Pile pile, Card card) {
        for (CardActionListener l : listeners)
            l.onCardDoubleTapped(pile, card);
    }

    /* ------------------------ *
	 *	   	Miscellaneous		*
	 * ------------------------ */

    public void onPileAttached(Pile pile) {
        for (CardActionListener l : listeners)
            l.onPileAttached(pile);
    }

    public void load(IntMatrixReader data) {
        for (CardActionListener l : listeners)
            l.load(data);
    }

    /**
     * Each listener writes in turn with the same slot, so listener order is also the order of
     * their data and must match between save and load.
     */
    public void save(int slot, IntListWriter data) {
        for (CardActionListener l : listeners)
            l.save(slot, data);
    }


    /* ------------------------ *
	 *		Constructor			*
	 * ------------------------ */

    public CompositeCardListener(CardActionListener... listeners) {
        this.listeners = listeners;
    }
}
