// Stand-in for Google Mobile Ads (not served in a usable form; needs Google Play services and the ad network): LoadAdError, the error of an ad load (public name com.google.android.gms.ads.LoadAdError).
package k4;

import com.google.android.gms.ads.AdError;

public class j_2 extends AdError {
    public j_2(int code, String message, String domain) {
        super(code, message, domain);
    }
}
