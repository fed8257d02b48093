package filter;

import app.table.ObjectPool;

/**
 * Matches the pooled item of the given rank (index).
 */
public class RankFilter<T extends ObjectPool.Poolable> implements ObjectPool.Predicate<T> {

    public int rank;

    public RankFilter(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean test(T item) {
        return item.getIndex() == rank;
    }
}
