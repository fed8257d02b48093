// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
