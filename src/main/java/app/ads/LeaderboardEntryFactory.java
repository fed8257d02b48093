package app.ads;

import java.util.function.Function;

final class LeaderboardEntryFactory implements Function<String,LeaderboardEntry> {
static final LeaderboardEntryFactory INSTANCE = new LeaderboardEntryFactory();
@Override
	public LeaderboardEntry apply(String name) {
		// Every entry shares the registry's store, which is why keys are prefixed with the id.
		return new LeaderboardEntry(name, AchievementRegistry.store);
	}
}
