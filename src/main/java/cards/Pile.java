package cards;

/**
 * A pile of cards.
 */
public interface Pile extends StackTarget {

    /**
     * Lays out a card that has just been attached to the pile's chain.
     */
    void placeCard(Card card);

    /**
     * A card from the source pile has been stacked on this pile.
     */
    void addCard(Pile source, Card card);

    /**
     * A card has left this pile.
     */
    void removeCard(Card card);
}
