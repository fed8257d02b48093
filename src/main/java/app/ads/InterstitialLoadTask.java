/*
 * Requests a single interstitial ad with the context and ad unit id carried by an AdsManager and a
 * default AdRequest. The SDK reports back through an anonymous InterstitialAdLoadCallback whose
 * two overrides just forward to the consumers given at construction. The caller therefore decides
 * what happens to the ad or to the error.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.function.Consumer;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Loads one interstitial; the ad goes to onLoaded, a load error to onFailed.
 */
public final class InterstitialLoadTask implements Runnable {
    public final AdsManager adsManager;
    public final Consumer<InterstitialAd> onLoaded;
    public final Consumer<LoadAdError> onFailed;

    public InterstitialLoadTask(AdsManager adsManager, Consumer onLoaded, Consumer onFailed) {
        this.adsManager = adsManager;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public void run() {
        // Each run starts a new request; nothing here checks whether an earlier request is still
        // pending.
        InterstitialAd.load(adsManager.context, adsManager.interstitialUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        onLoaded.accept(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onFailed.accept(error);
                    }
                });
    }
}
