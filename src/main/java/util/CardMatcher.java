package util;

import app.table.ObjectPool;

/**
 * Matches the pooled item whose count and index are the given ones.
 */
public class CardMatcher<A, B> implements ObjectPool.Predicate<ObjectPool.Poolable> {

    public A count;
    public B index;

    public CardMatcher(A count, B index) {
        this.count = count;
        this.index = index;
    }

    @Override
    public boolean test(ObjectPool.Poolable item) {
        return count.equals(item.getCount()) && index.equals(item.getIndex());
    }
}
