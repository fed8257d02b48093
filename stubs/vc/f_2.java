// Stand-in for the AndEngine game engine (not served): a pool update handler whose items are runnables.
package vc;

public abstract class f_2<T extends e_2> extends d_2<T> {

    @Override
    public void onHandlePoolItem(T item) {
        item.run();
    }
}
