/*
 * Builds an AchievementEntry for the given name, backed by AchievementRegistry.store, through one
 * shared instance.
 */
package app.ads;

import java.util.function.Function;

final class AchievementFactory implements Function<String,AchievementEntry> {
static final AchievementFactory INSTANCE = new AchievementFactory();
@Override
	public AchievementEntry apply(String name) {
		return new AchievementEntry(name, AchievementRegistry.store);
	}
}
