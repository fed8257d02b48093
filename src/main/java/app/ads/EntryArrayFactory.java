/*
 * Creates an AchievementEntry array of the requested length, serving as the Stream.toArray
 * generator through one shared instance.
 */
package app.ads;

import java.util.function.IntFunction;

final class EntryArrayFactory implements IntFunction<AchievementEntry[]> {
static final EntryArrayFactory INSTANCE = new EntryArrayFactory();

@Override
public AchievementEntry[] apply(int value) {
		return new AchievementEntry[value];
		}
}
