package util;

import app.table.ObjectPool;

import java.util.ArrayList;

/**
 * Matches the pooled items whose count (the suit of a card) is not excluded.
 */
public class ExcludedValues<V> implements ObjectPool.Predicate<ObjectPool.Poolable> {

    public final ArrayList<V> excluded;

    public ExcludedValues(int capacity) {
        excluded = new ArrayList<>(capacity);
    }

    @Override
    public boolean test(ObjectPool.Poolable item) {
        return !excluded.contains(item.getCount());
    }
}
