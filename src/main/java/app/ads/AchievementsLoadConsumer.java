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

    public AchievementsLoadConsumer(Consumer consumer, Consumer consumer2) {
        this.resultConsumer = consumer;
        this.errorConsumer = consumer2;
    }

    @Override
    public final void accept(Object obj) {
        Consumer consumer = this.resultConsumer;
        Consumer consumer2 = this.errorConsumer;
        ((AchievementsClient) obj).load(false).addOnCompleteListener(CallbackFactory.create(new ResultForwarder(consumer), consumer2));
    }
}
