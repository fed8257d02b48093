package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;
import cards.CardActionListener.CardActionListenerAdapter;

public interface CardListeners {
    /**
     * When a pile is attached or loses cards, the new top card gets applyFaceState(false). Empty
     * piles are skipped.
     */
    static final CardActionListener UNLOCK_LISTENER = new CardActionListenerAdapter() {
        @Override
        public void onCardLeft(Pile pile, Card card) {
            CardSprite cell = ((SlotContainer) pile).getLastCell();
            if (cell != null)
                cell.applyFaceState(false);
        }

        @Override
        public void onPileAttached(Pile pile) {
            CardSprite cell = ((SlotContainer) pile).getLastCell();
            if (cell != null)
                cell.applyFaceState(false);
        }
    };
}
