package app.ads;

import java.util.function.IntFunction;

/**
 * Array constructor for toArray on the sorted entry stream.
 */
final class EntryArrayFactory implements IntFunction<LeaderboardEntry[]> {
static final EntryArrayFactory INSTANCE = new EntryArrayFactory();

@Override
public LeaderboardEntry[] apply(int value) {
		return new LeaderboardEntry[value];
		}
}
