/*
 * Success callback for interstitial loading: it stores each loaded InterstitialAd in the holder it
 * was built with, so DelegatingConsumer skips later loads while that ad is set.
 */
package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class CacheValueSetter implements Consumer {

    public final InterstitialHolder adHolder;

    /**
     * stores the loaded interstitial ad in {@link InterstitialHolder#ad}
     */
    public CacheValueSetter(InterstitialHolder adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public final void accept(Object obj) {
        // The cast throws ClassCastException for any value that is not an InterstitialAd.
        adHolder.ad = (InterstitialAd) obj;
    }
}
