package app.ads;

import java.util.function.IntFunction;

/**
 * Array constructor for toArray on the sorted entry stream.
 */
final class EntryArrayFactory implements IntFunction<Achievement[]> {
static final EntryArrayFactory INSTANCE = new EntryArrayFactory();

@Override
public Achievement[] apply(int value) {
		return new Achievement[value];
		}
}
