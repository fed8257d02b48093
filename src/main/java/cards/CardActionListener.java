package cards;

import game.solitaire.GameStateStore;
import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixReader;

/**
 * The rules of a pile hear of its events here. Every method does nothing by default.
 */
public interface CardActionListener extends GameStateStore {

    CardActionListener NO_OP = new CardActionListenerAdapter();

    /**
     * The pile itself was pressed. True lets the press go on.
     */
    default boolean onPileTapped(Pile pile) {
        return false;
    }

    /**
     * A card that may not be dragged was tapped. True when the tap was handled.
     */
    default boolean onCardTapped(Pile pile, Card card) {
        return false;
    }

    /**
     * A card from source arrived on target.
     */
    default void onCardMoved(Pile source, Pile target, Card card) {
    }

    /**
     * A card left the pile.
     */
    default void onCardLeft(Pile pile, Card card) {
    }

    /**
     * A card of the pile was double-tapped.
     */
    default void onCardDoubleTapped(Pile pile, Card card) {
    }

    /**
     * The pile was attached to the table.
     */
    default void onPileAttached(Pile pile) {
    }

    @Override
    default void load(IntMatrixReader matrix) {
    }

    @Override
    default void save(int version, IntListWriter list) {
    }

    class CardActionListenerAdapter implements CardActionListener {
    }
}
