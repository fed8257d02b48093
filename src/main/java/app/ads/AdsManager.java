/*
 * Initializes the Mobile Ads SDK and keeps an interstitial ad loading into the application's
 * InterstitialHolder. Both initialize and showInterstitial start a load by handing a new
 * AdsManager, which carries the context and the interstitial ad unit id read from resources, to a
 * DelegatingConsumer that wraps the holder. initialize must run before showInterstitial, because
 * it creates the holder that showInterstitial reads.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

import app.main.BaseApplication;
import app.main.MainApplication;
import app.ui.TagHolder;

import it.garromex.game.solitaire.R;

/**
 * Starts the ads and loads the interstitial into {@link MainApplication#interstitial}.
 */
public final class AdsManager {
    public static final TagHolder.Tag TAG = new TagHolder.Tag("ADS");

    public final Context context;
    public final String interstitialUnitId;

    public AdsManager(Context context) {
        this.context = context;
        this.interstitialUnitId = context.getString(R.string.interstitial_ad_unit_id);
    }

    public static void initialize() {
        MainApplication application = (MainApplication) BaseApplication.instance;
        MobileAds.initialize(application);
        application.interstitial = new InterstitialHolder();
        new DelegatingConsumer(application.interstitial, 0).accept(new AdsManager(application));
    }

    /** Shows a held interstitial over the activity, clears the holder and starts the next load. */
    public static void showInterstitial(Activity activity) {
        MainApplication application = (MainApplication) BaseApplication.instance;
        InterstitialHolder holder = application.interstitial;
        if (holder.ad != null) {
            holder.ad.show(activity);
            // After this, a second call does nothing until a new load stores another ad in the
            // holder.
            holder.ad = null;
            new DelegatingConsumer(holder, 0).accept(new AdsManager(application));
        }
    }
}
