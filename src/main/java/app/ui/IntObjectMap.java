/*
 * Map from int keys to values in two parallel fixed arrays, searched linearly. put replaces and
 * returns the old value for a known key, or appends and returns null.
 */
package app.ui;

public final class IntObjectMap<E> {
    public final int[] keys;
    public final Object[] values;
    public int size;

    public IntObjectMap(int maxSize) {
        this.size = 0;
        keys = new int[maxSize];
        values = new Object[maxSize];
    }

    public E put(int key, E value) {
        for (int i = 0; i < size; i++) {
            if (key == keys[i]) {
                E previous = (E) values[i];
                values[i] = value;
                return previous;
            }
        }
        // A new key when size equals maxSize throws ArrayIndexOutOfBoundsException; capacity never
        // grows.
        keys[size] = key;
        values[size++] = value;
        return null;
    }
}
