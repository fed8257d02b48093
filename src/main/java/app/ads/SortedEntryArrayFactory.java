package app.ads;

import java.util.function.IntFunction;

/**
 * Array constructor for toArray, which does no sorting itself.
 */
final class SortedEntryArrayFactory implements IntFunction<Achievement[]> {
static final SortedEntryArrayFactory INSTANCE = new SortedEntryArrayFactory();

@Override
public Achievement[] apply(int value) {
		return new Achievement[value];
		}
}
