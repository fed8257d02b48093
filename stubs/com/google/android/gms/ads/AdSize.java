// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): AdSize.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** the 320x50 banner */
    public static final AdSize BANNER = new AdSize(320, 50);
    /** no valid size */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** set for an adaptive size */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
