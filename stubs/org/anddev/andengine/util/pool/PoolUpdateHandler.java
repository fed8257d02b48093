// Stand-in for the AndEngine game engine (not served): an update handler that handles the items queued in
// mScheduledPoolItems (under its lock) on the next update, then gives them back to the pool mPool.
package org.anddev.andengine.util.pool;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public abstract class PoolUpdateHandler<T> implements IUpdateHandler {

    public final GenericPool<T> mPool = new GenericPool<T>() {
        @Override
        public T onAllocatePoolItem() {
            return PoolUpdateHandler.this.onAllocatePoolItem();
        }
    };
    public final List<T> mScheduledPoolItems = new ArrayList<>();

    public abstract T onAllocatePoolItem();

    public abstract void onHandlePoolItem(T item);

    @Override
    public void onUpdate(float secondsElapsed) {
        ArrayList<T> queued;
        synchronized (mScheduledPoolItems) {
            queued = new ArrayList<>(mScheduledPoolItems);
            mScheduledPoolItems.clear();
        }
        for (T item : queued) {
            onHandlePoolItem(item);
            mPool.recyclePoolItem(item);
        }
    }
}
