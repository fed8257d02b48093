// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** nothing to start on this host */
    public static void initialize(Context context) {
    }
}
