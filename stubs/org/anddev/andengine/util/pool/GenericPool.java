// Stand-in for the AndEngine game engine (not served): a pool of reusable items.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {

    public final ArrayList<T> mAvailableItems = new ArrayList<>();

    public abstract T onAllocatePoolItem();

    public synchronized T obtainPoolItem() {
        T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
        if (item instanceof RunnablePoolItem) {
            ((RunnablePoolItem) item).mParent = this;
        }
        return item;
    }

    /**
     * Accepts null, which the engine's pool rejects with IllegalArgumentException.
     */
    public synchronized void recyclePoolItem(T item) {
        if (item instanceof RunnablePoolItem) {
            ((RunnablePoolItem) item).onRecycle();
        }
        mAvailableItems.add(item);
    }
}
