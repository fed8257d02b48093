/*
 * Consumer whose action depends on kind. With kind 0 it receives an AdsManager and, if the target
 * InterstitialHolder has no ad yet, builds an InterstitialLoadTask that stores a loaded ad through
 * CacheValueSetter and logs failures through the shared AdErrorLogger. With any other kind it
 * passes the Player value on to the target Consumer.
 */
package app.ads;

import app.ui.MainThread;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.Player;

public final class DelegatingConsumer implements Consumer {

    public final int kind;
    public final Object target;

    /**
     * kind 0 loads an interstitial into an {@link InterstitialHolder},
     * any other kind forwards a player to a consumer
     */
    public DelegatingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    InterstitialHolder adHolder = (InterstitialHolder) target;

                    AdsManager adsManager = (AdsManager) obj;

                    // A load starts only while the holder's ad is null; once CacheValueSetter has
                    // stored an ad, later calls do nothing.
                    if (adHolder.ad == null) {
                        CacheValueSetter setter = new CacheValueSetter(adHolder);
                        AdErrorLogger errorLogger = AdErrorLogger.INSTANCE;
                        InterstitialLoadTask task = new InterstitialLoadTask(adsManager, setter, errorLogger);
                        // The task runs inline when already on the main thread; otherwise it is
                        // posted to MainThread.HANDLER.
                        if (MainThread.isMainThread()) {
                            task.run();
                        }
                        else {
                            MainThread.HANDLER.post(task);
                        }
                    }
                    return;
                }
            default:
                {
                    Consumer playerConsumer = (Consumer) target;
                    Player player = (Player) obj;
                    Objects.requireNonNull(GamesHelper.logTag);
                    playerConsumer.accept(player);
                    return;
                }
        }
    }
}
