// Stand-in for the AndEngine game engine (not served): a pool of reusable items (b obtains, g recycles).
package vc;

import java.util.ArrayList;

public abstract class b_2<T> {

    public final ArrayList<T> items = new ArrayList<>();

    public abstract T onAllocatePoolItem();

    public synchronized T b() {
        T item = items.isEmpty() ? onAllocatePoolItem() : items.remove(items.size() - 1);
        if (item instanceof e_2) {
            ((e_2) item).N = this;
        }
        return item;
    }

    public synchronized void g(T item) {
        if (item instanceof e_2) {
            ((e_2) item).a();
        }
        items.add(item);
    }
}
