/*
 * Drains a sequence into a new ArrayList in iteration order. An empty sequence gives an empty
 * list, and an endless sequence never returns.
 */
package util.sequence;

import kotlin.sequences.Sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequenceUtilsKt {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        List<T> list = new ArrayList<>();
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }
}
