/*
 * Lazily yields the leading elements of a TakeWhileSequence's source for as long as its predicate
 * holds. It uses the same look-ahead states as the filtering iterator: hasNext and next call
 * computeNext when the state is -1, and next returns the cached element and resets the state to
 * -1.
 */
package util.sequence;

import kotlin.jvm.functions.Function1;


import java.util.Iterator;
import java.util.NoSuchElementException;

public final class TakeWhileIterator implements Iterator {
    /**
     * -1 means the next step is pending, 1 means nextValue is ready, and 0 means finished; 0 is
     * final, so the source is never read past the first failing element.
     */
    public int state;
    public final TakeWhileSequence sequence;
    public final Iterator iterator;
    public Object nextValue;

    public TakeWhileIterator(TakeWhileSequence sequence) {
        this.sequence = sequence;
        iterator = sequence.source.iterator();
        state = -1;
    }

    // Stops at the first element that fails the predicate.
    public final void computeNext() {
        // Unlike filtering, this reads at most one source element per call. For a source of 1, 2,
        // 5, 3 and x < 3, it yields 1 and 2; 5 is read and dropped, and 3 is never read.
        if (iterator.hasNext()) {
            Object next = iterator.next();
            if (((Boolean) ((Function1) sequence.predicate).invoke(next)).booleanValue()) {
                state = 1;
                nextValue = next;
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
        nextValue = null;
        state = -1;
        return obj;
    }


    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
