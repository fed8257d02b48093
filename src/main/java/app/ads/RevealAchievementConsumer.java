/*
 * accept reads neither the result nor achievementId. It only requires GamesHelper.logTag to be
 * non-null and throws NullPointerException if it is null.
 */
package app.ads;

import java.util.Objects;
import java.util.function.Consumer;

/**
 * Told when an achievement has been revealed.
 */
public final class RevealAchievementConsumer implements Consumer {
    public final String achievementId;

    public RevealAchievementConsumer(String achievementId) {
        this.achievementId = achievementId;
    }

    @Override
    public void accept(Object result) {
        Objects.requireNonNull(GamesHelper.logTag);
    }
}
