package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;

import app.ui.tabs.ResultConsumer;

/**
 * Unlocks the achievement; success logs unlock_achievement, a failure is reported.
 */
public final class UnlockAchievementConsumer implements Consumer<r5.a_2> {
    public final String achievementId;

    public UnlockAchievementConsumer(String achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void accept(r5.a_2 client) {
        client.unlockImmediate(achievementId).addOnCompleteListener(
                new TaskResultHandler(new ResultConsumer(achievementId, 1), (Consumer<ApiException>) Telemetry::logApiError));
    }
}
