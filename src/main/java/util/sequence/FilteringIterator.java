/*
 * Lazily walks the source of a FilteringSequence and yields only elements whose predicate result
 * equals sendWhen. hasNext and next share a look-ahead: computeNext advances the source to the
 * next match and caches it. next then returns the cached element and resets the state, so the
 * following call searches again.
 */
package util.sequence;

import kotlin.jvm.functions.Function1;


import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator {
    /**
     * -1 means no look-ahead yet, 1 means nextValue holds a match, and 0 means the source is
     * exhausted. State 0 is final, because next throws before it could reset it.
     */
    public int state;
    public final FilteringSequence sequence;
    public final Iterator iterator;
    public Object nextValue;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        iterator = sequence.source.iterator();
        state = -1;
    }

    public final void computeNext() {
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // With sendWhen false and IsNullPredicate, a null gives true, which does not match, so
            // nulls are skipped and non-null elements are kept.
            if (((Boolean) ((Function1) sequence.predicate).invoke(next)).booleanValue() == sequence.sendWhen) {
                nextValue = next;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) {
            computeNext();
        }
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) {
            computeNext();
        }
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = nextValue;
        // Clearing the cache stops the iterator from keeping a reference to an element it has
        // already returned.
        nextValue = null;
        state = -1;
        return obj;
    }


    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
