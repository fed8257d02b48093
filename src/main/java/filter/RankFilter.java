package filter;

import app.table.ObjectPool;

/**
 * Matches the pooled items of any rank (index) but the given one: Edvige deals no pile a card of
 * the rank it takes, so no pile turns up a card of its own rank.
 */
public class RankFilter<T extends ObjectPool.Poolable> implements ObjectPool.Predicate<T> {

    public int rank;

    public RankFilter(int rank) {
        this.rank = rank;
    }

    @Override
    public boolean test(T item) {
        return item.getIndex() != rank;
    }
}
