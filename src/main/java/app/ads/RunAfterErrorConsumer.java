/*
 * One Consumer class with two behaviours chosen by kind. Kind 0 treats target as a Runnable and
 * the input as an ApiException, logging the error and then running the callback. Any other kind
 * treats target as an achievement id and the input as an AchievementsClient, and reveals that
 * achievement.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.common.api.ApiException;

import java.util.function.Consumer;
import com.google.android.gms.games.AchievementsClient;

public final class RunAfterErrorConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public RunAfterErrorConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                Telemetry.logApiError((ApiException) obj);
                // The callback still runs after a failure, so callers such as syncUserContext
                // carry on even when the snapshot step errors.
                runnable.run();
                return;
            default:
                String achievementId = (String) this.target;
                AchievementsClient achievementsClient = (AchievementsClient) obj;
                // A failed reveal is only logged; success goes to RevealAchievementConsumer with
                // the same id.
                achievementsClient.revealImmediate(achievementId).addOnCompleteListener(new TaskResultHandler(new RevealAchievementConsumer(achievementId), (Consumer<ApiException>) Telemetry::logApiError));
                return;
        }
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        switch (this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }
}
