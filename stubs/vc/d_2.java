// Stand-in for the AndEngine game engine (not served): an update handler that handles the items queued in O
// (under O's lock) on the next update, then gives them back to the pool N.
package vc;

import java.util.ArrayList;
import java.util.List;

public abstract class d_2<T> implements pb.a_2 {

    public final b_2<T> N = new b_2<T>() {
        @Override
        public T onAllocatePoolItem() {
            return d_2.this.onAllocatePoolItem();
        }
    };
    public final List<T> O = new ArrayList<>();

    public abstract T onAllocatePoolItem();

    public abstract void onHandlePoolItem(T item);

    @Override
    public void onUpdate(float secondsElapsed) {
        ArrayList<T> queued;
        synchronized (O) {
            queued = new ArrayList<>(O);
            O.clear();
        }
        for (T item : queued) {
            onHandlePoolItem(item);
            N.g(item);
        }
    }
}
