package app.ads;

import java.util.function.IntFunction;

/**
 * Array constructor for toArray, which does no sorting itself.
 */
final class SortedEntryArrayFactory implements IntFunction<LeaderboardEntry[]> {
static final SortedEntryArrayFactory INSTANCE = new SortedEntryArrayFactory();

@Override
public LeaderboardEntry[] apply(int value) {
		return new LeaderboardEntry[value];
		}
}
