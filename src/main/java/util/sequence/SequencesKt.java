/*
 * Builds sequences in two ways. asSequence adapts an existing iterator into a sequence that may be
 * iterated only once. generateSequence starts from a seed and hands stepping to Kotlin's library
 * generator, with a null seed giving an empty sequence.
 */
package util.sequence;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import util.reflect.LambdaBase;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public class SequencesKt {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                // The same iterator comes back on every call, so a second pass would find it
                // already used up; the ConstrainedOnceSequence wrapper makes a second iterator()
                // call throw instead.
                return (Iterator<T>) iterator;
            }
        };
        // The anonymous sequence is never a ConstrainedOnceSequence, so this branch always wraps it.
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : sequence;
    }

    public static final <T> Sequence<T> generateSequence(final T seed, Function1<? super T, ? extends T> nextFunction) {
        final class SeedFunction extends LambdaBase<T> implements Function0<T> {
            @Override
            public final T invoke() {
                return seed;
            }

            public SeedFunction() {
                super(0);
            }
        }
        // A null seed returns the empty singleton at once. Otherwise the library generator emits
        // the seed, then nextFunction of each previous value, and stops when nextFunction returns
        // null. For example, seed 1 with x -> x < 3 ? x + 1 : null gives 1, 2, 3.
        return seed == null ? EmptySequence.INSTANCE : kotlin.sequences.SequencesKt.generateSequence(new SeedFunction(), nextFunction);
    }
}
