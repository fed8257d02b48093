/*
 * Keeps a source sequence and a predicate and passes itself to a new TakeWhileIterator on every
 * iterator() call, so the iterator reads both public fields.
 */
package util.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * A lazy sequence. Each iterator() call reads the source from the start.
 */
public final class TakeWhileSequence<T> implements Sequence<T> {
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;

    public TakeWhileSequence(Sequence<? extends T> source, Function1<? super T, Boolean> predicate) {
        // The unchecked casts drop the wildcards so both fields can be read as plain T.
        this.source = (Sequence<T>) source;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new TakeWhileIterator(this);
    }
}
