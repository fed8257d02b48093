// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): LoadAdError, the error of an ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** what every load reports on this host: no ad to be had */
    public static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No fill", "com.google.android.gms.ads");
    }
}
