package matching;

import app.table.ObjectPool;

/**
 * Matches the pooled item with the given index.
 */
public class IndexMatcher implements ObjectPool.Predicate<ObjectPool.Poolable> {

    public int index;

    public IndexMatcher(int index) {
        this.index = index;
    }

    @Override
    public boolean test(ObjectPool.Poolable item) {
        return item.getIndex() == index;
    }
}
