/*
 * Stores key-value pairs in a doubly linked list in insertion order, with head, tail and size kept
 * in step by appendNode and removeEntry. Iterators handed out by iterator() and newNodeIterator()
 * are registered as removal listeners, so removeEntry can tell each live iterator about a node
 * before unlinking it. Key lookup is a linear scan by equality, which subclasses may replace.
 * hashCode, equals and toString all walk the entries in order through iterator().
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> head;
    public Node<K, V> tail;
    public int size = 0;
    /**
     * Keys are held weakly and the Boolean only fills the value slot, so an iterator nobody
     * references stops receiving onRemoved calls.
     */
    public WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();

    /**
     * An immutable entry: key and value are final and setValue throws, while next and prev are set
     * only by the enclosing map.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public Node<K, V> next;
        public Node<K, V> prev;
        public final K key;
        public final V value;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            final Node<K, V> other = (Node<K, V>) obj;
            // Two nodes are equal when both key and value match, whatever their place in the list.
            return this.key.equals(other.key) && this.value.equals(other.value);
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, so equal nodes get equal hash codes.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    /**
     * Called by removeEntry while the removed node still has its prev and next links.
     */
    public interface RemovalListener<K, V> {
        void onRemoved(Node<K, V> node);
    }

    /**
     * Yields nodes from nextNode up to and including end, moving with step. nextNode is the next node
     * to return and becomes null once done.
     */
    public static abstract class BidirectionalIterator<K, V> implements Iterator<Map.Entry<K, V>>, RemovalListener<K, V> {
        public Node<K, V> nextNode;
        public Node<K, V> end;

        public BidirectionalIterator(Node<K, V> nextNode, Node<K, V> end) {
            this.end = end;
            this.nextNode = nextNode;
        }

        /**
         * step moves in the iteration direction; stepOpposite moves against it and pulls end back
         * when end itself is removed.
         */
        public abstract Node<K, V> stepOpposite(Node<K, V> node);
        public abstract Node<K, V> step(Node<K, V> node);

        /**
         * For example, with A, B, C, nextNode B and end C: removing C moves end back to B, and
         * removing B moves nextNode on to C.
         */
        @Override
        public void onRemoved(Node<K, V> node) {
            if (end == node && node == nextNode) {
                end = null;
                nextNode = null;
            }
            if (end == node) {
                end = stepOpposite(end);
            }
            // If the removed node was the next one to return, skip past it; if it was also the
            // last, iteration ends.
            if (nextNode == node) {
                nextNode = (nextNode == end || end == null) ? null : step(nextNode);
            }
        }

        @Override
        public boolean hasNext() {
            return nextNode != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            final Node<K, V> nextNode = this.nextNode;
            // Stops after returning end, the last node.
            this.nextNode = (nextNode == end || end == null) ? null : step(nextNode);
            return nextNode;
        }
    }

    /**
     * Walks from nextNode toward the head through prev, stopping after end.
     */
    public static class DescendingIterator<K, V> extends BidirectionalIterator<K, V> {
        public DescendingIterator(Node<K, V> nextNode, Node<K, V> end) {
            super(nextNode, end);
        }

        @Override
        public Node<K, V> stepOpposite(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> step(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Walks from nextNode toward the tail through next; iterator() runs it from head to tail.
     */
    public static class AscendingIterator<K, V> extends BidirectionalIterator<K, V> {
        public AscendingIterator(Node<K, V> nextNode, Node<K, V> end) {
            super(nextNode, end);
        }

        @Override
        public Node<K, V> stepOpposite(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> step(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks nodes lazily from head: while atHead is set the next call returns head, otherwise it
     * returns the node after current.
     */
    public class NodeIterator implements Iterator<Node>, RemovalListener<K, V> {
        public boolean atHead = true;
        public Node<K, V> current;

        @Override
        public boolean hasNext() {
            // Before the first call there is a next node only if the list is non-empty.
            return atHead ? head != null : (current != null && current.next != null);
        }

        @Override
        public Node next() {
            if (atHead) {
                atHead = false;
                current = head;
            } else  {
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public void onRemoved(Node<K, V> node) {
            // current steps back to its predecessor so the following next() returns the node that
            // takes the removed one's place: for A, B, C with current B, removing B sets current
            // to A, and next() then yields C. If the removed node was the head, atHead is set so
            // next() starts again from the new head.
            if (node == current) {
                current = current.prev;
                atHead = (current == null);
            }
        }
    }

    /**
     * Registers the iterator so removals made while it is in use adjust its position.
     */
    public NodeIterator newNodeIterator() {
        final NodeIterator iterator = new NodeIterator();
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    /**
     * Linear scan from head, calling equals on each stored key; returns null when the key is
     * absent.
     */
    public Node<K, V> findEntry(K key) {
        Node<K, V> current = head;
        while (current != null) {
            if (current.key.equals(key)) {
                return current;
            } else {
                current = current.next;
            }
        }
        return null;
    }

    /**
     * Adds at the tail without checking for an existing key; getOrPut makes that check. On an
     * empty list the new node becomes both head and tail.
     */
    public Node<K, V> appendNode(K key, V value) {
        final Node<K, V> newTail = new Node<K, V>(key, value);
        size++;
        if (tail == null) {
            head = newTail;
            tail = newTail;
        } else {
            tail.next = newTail;
            newTail.prev = tail;
            tail = newTail;
        }
        return newTail;
    }

    /**
     * Returns the existing value and leaves the map unchanged when the key is present; otherwise
     * appends the pair and returns null.
     */
    public V getOrPut(K key, V value) {
        Node<K, V> node = findEntry(key);
        if (node != null) {
            return node.getValue();
        }
        appendNode(key, value);
        return null;
    }

    public V removeEntry(K key) {
        final Node<K, V> entry = findEntry(key);
        if (entry != null) {
            size--;
            // Listeners are told before the links change, so iterators can still step from the
            // removed node to its neighbours.
            if (!iterators.isEmpty()) {
                for (RemovalListener<K, V> listener : iterators.keySet()) {
                    listener.onRemoved(entry);
                }
            }
            // Relinks the neighbours; a missing prev or next means the node was the head or tail,
            // so head or tail moves instead.
            if (entry.prev != null) {
                entry.prev.next = entry.next;
            } else {
                head = entry.next;
            }
            if (entry.next != null) {
                entry.next.prev = entry.prev;
            } else {
                tail = entry.prev;
            }
            // Clearing the links keeps a held reference to the removed node from pointing back
            // into the list.
            entry.next = null;
            entry.prev = null;
            return entry.getValue();
        }
        return null;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // On an empty map head is null, so hasNext is false at once.
        final AscendingIterator<K, V> iterator = new AscendingIterator<>(this.head, this.tail);
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public int hashCode() {
        // Sums the entry hashes, so the result does not depend on order, while equals does.
        int hash = 0;
        Iterator<Map.Entry<K, V>> it = this.iterator();
        while (it.hasNext()) {
            Map.Entry<K, V> entry = it.next();
            hash += entry.hashCode();
        }
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedMap)) {
            return false;
        }
        final LinkedMap<K, V> other = (LinkedMap<K, V>) obj;
        // Different sizes end the comparison before any walk.
        if (size != other.size) {
            return false;
        }
        final Iterator<Map.Entry<K, V>> itThis = this.iterator();
        final Iterator<Map.Entry<K, V>> itOther = other.iterator();
        // Entries are compared pairwise in list order, so the same pairs in a different order are
        // not equal.
        while (itThis.hasNext() && itOther.hasNext()) {
            Map.Entry<K, V> entryThis = itThis.next();
            Map.Entry<K, V> entryOther = itOther.next();
            if (
                    (entryThis == null && entryOther != null)
                    || (entryThis != null && !entryThis.equals(entryOther))
            ) {
                return false;
            }
        }
        // Equal only if both walks run out together.
        return !itThis.hasNext() && !itOther.hasNext();
    }

    @Override
    public String toString() {
        // Produces text such as [a=1, b=2]; an empty map gives [].
        StringBuilder sb = new StringBuilder("[");
        final Iterator<Map.Entry<K, V>> iterator = this.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next().toString());
            if (iterator.hasNext()) {
                sb.append(", ");
            }
        }
        return sb.append("]").toString();
    }
}
