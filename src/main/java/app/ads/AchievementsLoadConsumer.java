/*
 * Takes an AchievementsClient as a plain Object and starts a load of its achievements. When the
 * task completes, results are wrapped in ResultForwarder before they reach resultConsumer, and
 * errors go straight to errorConsumer.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.function.Consumer;
import com.google.android.gms.games.AchievementsClient;

/**
 * Calls load(false) on the client, sends results through ResultForwarder to resultConsumer and errors
 * to errorConsumer.
 */
public final class AchievementsLoadConsumer implements Consumer {
    public final Consumer resultConsumer;
    public final Consumer errorConsumer;

    public AchievementsLoadConsumer(Consumer resultConsumer, Consumer errorConsumer) {
        this.resultConsumer = resultConsumer;
        this.errorConsumer = errorConsumer;
    }

    /**
     * The cast throws ClassCastException for anything but an AchievementsClient; load(false) asks
     * for the data without forcing a reload.
     */
    @Override
    public final void accept(Object obj) {
        ((AchievementsClient) obj).load(false).addOnCompleteListener(CallbackFactory.create(new ResultForwarder(resultConsumer), errorConsumer));
    }
}
