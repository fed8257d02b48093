package util;

import app.table.ObjectPool;

/**
 * Matches the pooled item whose count is first and whose index is second.
 */
public class Pair<A, B> implements ObjectPool.Predicate<ObjectPool.Poolable> {

    public A first;
    public B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean test(ObjectPool.Poolable item) {
        return first.equals(item.getCount()) && second.equals(item.getIndex());
    }
}
