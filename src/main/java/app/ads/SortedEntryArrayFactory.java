/*
 * Creates an AchievementEntry array of any requested length; one shared instance serves as the
 * generator.
 */
package app.ads;

import java.util.function.IntFunction;

final class SortedEntryArrayFactory implements IntFunction<AchievementEntry[]> {
static final SortedEntryArrayFactory INSTANCE = new SortedEntryArrayFactory();

@Override
public AchievementEntry[] apply(int value) {
		return new AchievementEntry[value];
		}
}
