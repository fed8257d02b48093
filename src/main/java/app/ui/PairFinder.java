package app.ui;

import app.solitaire.game.CardSprite;

/**
 * Fixed size of capacity; storing more items than that throws ArrayIndexOutOfBoundsException.
 * Items must be CardSprite.
 */
public abstract class PairFinder<T> {
    public final T[] items;
    public int size;

    public PairFinder(int capacity) {
        items = (T[]) new Object[capacity];
    }

    public final void clear() {
        final T[] stored = items;
        for (int i = 0; i < size; i++) {
            stored[i] = null;
        }
        size = 0;
    }

    // Stores the item and returns the first stored one whose column adds up to 8 with it
    public final T addAndFindPair(T item) {
        // Stored items are searched before the new one is added, so an item never matches itself.
        // Example: column 3 pairs with a stored 5. A null item is not stored and null is returned.
        T pair = null;
        if (item != null) {
            for (int i = 0; i < size; i++) {
                if (((CardSprite)item).column + ((CardSprite)items[i]).column == 8) {
                    pair = items[i];
                    break;
                }
            }
            items[size++] = item;
        }
        return pair;
    }

}
