/*
 * A lazy filter that only stores the source, predicate and keep flag. Each iterator() call creates
 * a fresh FilteringIterator over a new source iterator, so the predicate runs only during
 * iteration and runs again on every pass.
 */
package util.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class FilteringSequence<T> implements Sequence<T> {
    // Elements whose predicate result equals this flag are kept.
    public final boolean sendWhen;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;

    public FilteringSequence(Sequence<? extends T> source, boolean sendWhen, Function1<? super T, Boolean> predicate) {
        this.source = (Sequence<T>) source;
        this.sendWhen = sendWhen;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
