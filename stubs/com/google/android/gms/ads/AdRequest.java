// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): AdRequest.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
