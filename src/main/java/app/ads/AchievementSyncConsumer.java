package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.achievement.Achievement;

final class AchievementSyncConsumer implements Consumer<Achievement> {
static final AchievementSyncConsumer INSTANCE = new AchievementSyncConsumer();

@Override
public void accept(Achievement remote) {
		AchievementEntry achievement = AchievementRegistry.getAchievement(remote.getAchievementId());
		achievement.store.edit(new PlayerStatePrefsWriter(achievement, remote));
		int state = achievement.getState();
		// Acts only when the stored state is below the remote's state. State 0 requests an unlock,
		// state 1 runs RunAfterErrorConsumer, and any other state does nothing.
		if (state < remote.getState()) {
        switch (state) {
        case 0:
        GamesHelper.withAchievementsClient(null, new UnlockAchievementConsumer(achievement.id), Telemetry::logApiError);
        break;
        case 1:
        GamesHelper.withAchievementsClient(null, new RunAfterErrorConsumer(achievement.id, 1), Telemetry::logApiError);
        }
		}
		}
}
