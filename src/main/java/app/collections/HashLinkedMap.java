/*
 * Keeps LinkedMap's insertion-ordered list but adds a HashMap from key to node, so findEntry,
 * getOrPut and contains find keys by hash instead of walking the list, and removal updates both
 * structures.
 */
package app.collections;

import java.util.HashMap;

public class HashLinkedMap<K, V> extends LinkedMap<K, V> {

    public HashMap<K, Node<K, V>> index;

    public HashLinkedMap() {
        super();
        this.index = new HashMap<>();
    }

    @Override
    public Node<K, V> findEntry(K key) {
        return index.get(key);
    }

    @Override
    public V getOrPut(K key, V value) {
        Node<K, V> node = index.get(key);
        if (node != null) {
            return node.getValue();
        }
        index.put(key, appendNode(key, value));
        return null;
    }

    @Override
    public V removeEntry(K key) {
        final V value = super.removeEntry(key);
        index.remove(key);
        return value;
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }
}
