// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): the load callback of an
// interstitial ad (InterstitialAd).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
