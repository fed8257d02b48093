package util.sequence;

import common.UtilsBase;

import function.Function0;
import function.Function1;

import util.reflect.LambdaBase;

import shape.ThreadLocals;

import java.util.Iterator;

public class SequencesKt extends UtilsBase {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        ThreadLocals.checkNotNull(iterator, "<this>");
        // Every iterator() call returns the same iterator, so the elements can be read only once
        // in total.
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        };
        // The anonymous sequence is never a WrappedSequence, so this branch always wraps it.
        return !(sequence instanceof WrappedSequence) ? new WrappedSequence<>(sequence) : sequence;
    }

    public static final <T> Sequence<T> generateSequence(final T seed, Function1<? super T, ? extends T> nextFunction) {
        final class SeedFunction extends LambdaBase implements Function0<T> {
            @Override
            public final T invoke() {
                return seed;
            }

            public SeedFunction() {
                super(0);
            }
        }
        // A null seed gives the empty sequence, and nextFunction is never called.
        return seed == null ? EmptySequence.INSTANCE : new GeneratorSequence(new SeedFunction(), nextFunction);
    }
}
