/*
 * Set whose elements are weakly held keys of a WeakHashMap, with null as every value. An element
 * disappears once nothing else references it, so size, contains and iteration can change without
 * any remove call. Most operations delegate to the map's key set. add and addAll go through the
 * map, because that key set does not accept additions.
 */
package app.ui;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakSet<T> implements Set<T> {
    public final WeakHashMap<T, Void> map;

    public WeakSet(int expectedMaxSize) {
        map = new WeakHashMap<>(expectedMaxSize);
    }

    @Override
    public boolean add(T t) {
        // put returns the old value, which is always null here, so it cannot tell a new key from
        // an existing one; this check supplies add's false result for duplicates.
        if(map.containsKey(t)){
            return false;
        }
        // represent null as a Void
        map.put(t, null);
        return true;
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        // The key set cannot add, so each element goes through add.
        boolean changed = false;
        for (T t : c) {
            // Uses |= so a single newly added element makes the result true.
            changed |= add(t);
        }
        return changed;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        return map.containsKey(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return map.keySet().containsAll(c);
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public boolean remove(Object o) {
        // Removing through the key set also removes the map entry.
        return map.keySet().remove(o);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        return map.keySet().removeAll(c);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        // Drops every entry whose key is not in c, through the key set.
        return map.keySet().retainAll(c);
    }

    @Override
    public int size() {
        return map.size();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return map.keySet().toArray();
    }

    @NonNull
    @Override
    public <T1> T1[] toArray(@NonNull T1[] a) {
        return map.keySet().toArray(a);
    }
}
