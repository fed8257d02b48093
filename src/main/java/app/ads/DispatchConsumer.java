package app.ads;

import java.util.function.Consumer;

final class DispatchConsumer implements Consumer {
/// 0 stores the loaded achievements, any other value sets the player score of a ScoreRankLoader
private final int kind;
private final Object target;

DispatchConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
		}

@Override
public void accept(Object o) {
        switch (kind) {
        case 0: {
        Consumer target = (Consumer) this.target;
        s5.b_2 result = (s5.b_2) o;
        // Every achievement is synced into the registry before d() and before sorting.
        result.forEach(AchievementSyncConsumer.INSTANCE);
        result.d();
        // This covers all registry entries, not only those in the result, ordered by
        // Achievement.compareTo.
        target.accept(AchievementRegistry.entries.values().stream().sorted().toArray(EntryArrayFactory.INSTANCE));
        return;
        }
        default: {
        ScoreRankLoader loader = (ScoreRankLoader) this.target;
        loader.playerScore = (v5.e_2) o;
        loader.load();
        return;
        }
        }
        }
}
