package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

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
        AchievementBuffer result = (AchievementBuffer) o;
        // Every achievement is synced into the registry before d() and before sorting.
        result.forEach(AchievementSyncConsumer.INSTANCE);
        result.release();
        // This covers all registry entries, not only those in the result, ordered by
        // AchievementEntry.compareTo.
        target.accept(AchievementRegistry.entries.values().stream().sorted().toArray(EntryArrayFactory.INSTANCE));
        return;
        }
        default: {
        ScoreRankLoader loader = (ScoreRankLoader) this.target;
        loader.playerScore = (LeaderboardScore) o;
        loader.load();
        return;
        }
        }
        }
}
