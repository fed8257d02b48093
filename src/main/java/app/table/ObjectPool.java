package app.table;

import java.util.ArrayList;

/** The cards a game deals from, taken from the end of items. */
public final class ObjectPool<T extends ObjectPool.Poolable> {
    public final ArrayList<T> items;

    public ObjectPool() {
        this.items = new ArrayList<>(52);
    }

    /**
     * Removes from the end, so it takes no shifting; an empty pool throws
     * IndexOutOfBoundsException.
     */
    public T pop() {
        return items.remove(items.size() - 1);
    }

    /**
     * Remove first object in the given range in reversed order that matches the predicate.
     * @param offset the starting index in reversed order
     * @param predicate the predicate used for matching
     * @return the item removed, or {@code null} if there is no such item
     */
    public T removeMatching(int offset, Predicate<? super T> predicate) {
        // Offset 0 starts at the last element. With 5 items and offset 2 the scan starts at
        // index 2. An offset of at least the size gives a negative start and returns null.
        int index = items.size() - (1 + offset);
        while (index > -1) {
            T item = items.get(index);
            if (predicate.test(item)) {
                return items.remove(index);
            }
            index--;
        }
        return null;
    }

    /** Takes the last pooled instance and turns it face up or down. */
    public T obtain(boolean faceUp) {
        // Takes the most recently added object; throws on an empty pool, like pop.
        T item = pop();
        item.setFaceUp(faceUp);
        return item;
    }

    /** Object that can be kept in the pool. */
    public interface Poolable {
        int getCount();

        int getIndex();

        /** Turns the card face up (true) or face down (false). */
        Poolable setFaceUp(boolean faceUp);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        // Prints from last to first, so the element at index 0 comes last and gets no trailing
        // separator.
        for (int i = items.size() - 1; i > 0; --i) {
            builder.append(items.get(i)).append(", ");
        }
        if (!items.isEmpty()) builder.append(items.get(0));
        return builder.append(']').toString();
    }

    /**
     * Test applied to pooled items.
     * @param <T> the type of object that is used in the test
     */
    public interface Predicate<T> {
        /** Indicates an attribute on the object. */
        boolean test(T object);
    }

    /** Told of the pool's items; it declares nothing of its own. */
    public interface Listener {
    }
}
