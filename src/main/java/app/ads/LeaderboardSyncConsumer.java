package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.achievement.Achievement;

final class LeaderboardSyncConsumer implements Consumer<Achievement> {
static final LeaderboardSyncConsumer INSTANCE = new LeaderboardSyncConsumer();

@Override
public void accept(Achievement player) {
		LeaderboardEntry leaderboardEntry = AchievementRegistry.getAchievement(player.getAchievementId());
		leaderboardEntry.store.edit(new PlayerStatePrefsWriter(leaderboardEntry, player));
		int rank = leaderboardEntry.getRank();
		// Acts only when the stored rank is below the player's state. Rank 0 requests an unlock,
		// rank 1 runs RunAfterErrorConsumer, and any other rank does nothing.
		if (rank < player.getState()) {
        switch (rank) {
        case 0:
        GamesHelper.withAchievementsClient(null, new UnlockAchievementConsumer(leaderboardEntry.id), Telemetry::logApiError);
        break;
        case 1:
        GamesHelper.withAchievementsClient(null, new RunAfterErrorConsumer(leaderboardEntry.id, 1), Telemetry::logApiError);
        }
		}
		}
}
