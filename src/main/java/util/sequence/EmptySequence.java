/*
 * A stateless Sequence singleton whose iterator is Kotlin's shared EmptyIterator, so every pass
 * yields no elements.
 */
package util.sequence;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
