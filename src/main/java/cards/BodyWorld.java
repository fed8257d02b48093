package cards;

/**
 * A pile of cards.
 */
public interface BodyWorld extends BodyFixture {

    /**
     * Lays out a card that has just been attached to the pile's chain.
     */
    void placeCard(Card card);

    /**
     * A card from the source pile has been stacked on this pile.
     */
    void addCard(BodyWorld source, Card card);

    /**
     * A card has left this pile.
     */
    void removeCard(Card card);
}
