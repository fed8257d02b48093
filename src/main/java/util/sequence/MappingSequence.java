/*
 * A lazy map: each iterator() call wraps a fresh source iterator in a local iterator that applies
 * transform as each element is taken. Nothing is cached, so transform runs again on every pass,
 * and hasNext simply defers to the source.
 */
package util.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;


import java.util.Iterator;

public final class MappingSequence<T, R> implements Sequence<R> {
    public final Function1<T, R> transform;
    public final Sequence<T> source;

    public MappingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
    }

    @Override
    public Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R> {
            public final Iterator<T> iterator;

            public MappingIterator() {
                iterator = source.iterator();
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                // transform runs once per call, after the source's next, so exceptions from either
                // propagate unchanged and the source position has already advanced.
                return transform.invoke(iterator.next());
            }


            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
