/*
 * Takes an AchievementsClient, asks it to unlock achievementId immediately and routes the
 * completed task. A result goes to a ResultConsumer built with the id and 1, and an ApiException
 * is logged through Telemetry.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

import app.ui.tabs.ResultConsumer;
import com.google.android.gms.games.AchievementsClient;

/**
 * Unlocks the achievement; success logs unlock_achievement, a failure is reported.
 */
public final class UnlockAchievementConsumer implements Consumer<AchievementsClient> {
    public final String achievementId;

    public UnlockAchievementConsumer(String achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void accept(AchievementsClient client) {
        client.unlockImmediate(achievementId).addOnCompleteListener(
                new TaskResultHandler(new ResultConsumer(achievementId, 1), (Consumer<ApiException>) Telemetry::logApiError));
    }
}
