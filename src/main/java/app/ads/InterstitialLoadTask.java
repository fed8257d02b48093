package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.function.Consumer;

/**
 * Loads one interstitial; the ad goes to onLoaded, a load error to onFailed.
 */
public final class InterstitialLoadTask implements Runnable {
    public final AdsManager adsManager;
    public final Consumer<s4.a_2> onLoaded;
    public final Consumer<k4.j_2> onFailed;

    public InterstitialLoadTask(AdsManager adsManager, Consumer onLoaded, Consumer onFailed) {
        this.adsManager = adsManager;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public void run() {
        s4.a_2.load(adsManager.context, adsManager.interstitialUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(s4.a_2 ad) {
                        onLoaded.accept(ad);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onFailed.accept(error);
                    }
                });
    }
}
