/*
 * Shares one interstitial ad between the loading callbacks; ad is volatile so a write from a
 * callback thread is seen by reads on other threads.
 */
package app.ads;

import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * holder of interstitial AD instance
 */
public class InterstitialHolder {
    public final PreferenceStore adCache = PreferenceStoreRegistry.get("interstitial.ads");
    public volatile InterstitialAd ad;
}
