// Stand-in for the AndEngine game engine (not served): a pool update handler whose items are runnables.
package org.anddev.andengine.util.pool;

public abstract class RunnablePoolUpdateHandler<T extends RunnablePoolItem> extends PoolUpdateHandler<T> {

    @Override
    public void onHandlePoolItem(T item) {
        item.run();
    }
}
