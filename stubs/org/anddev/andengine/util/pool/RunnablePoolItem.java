// Stand-in for the AndEngine game engine (not served): a runnable pool item; mParent is the pool it came from, onRecycle() runs on recycling.
package org.anddev.andengine.util.pool;

public abstract class RunnablePoolItem implements Runnable {

    public GenericPool<?> mParent;

    public void onRecycle() {
    }
}
