/*
 * Runs the base start-up first, so the static instance and registry exist, then initializes the
 * ads manager.
 */
package app.main;

import app.ads.AdsManager;
import app.ads.InterstitialHolder;

public class MainApplication extends BaseApplication {
    public InterstitialHolder interstitial;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AdsManager.initialize();
    }
}
