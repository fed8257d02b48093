/*
 * Hosts an adaptive banner ad sized from the screen. The constructor reads the ad unit id from
 * XML, then sizes and loads an AdView. It also wires an ActivityLifecycleRunner whose actions work
 * on the adView field. destroyAd is the teardown path for both detaching and finalization, and it
 * nulls adView so the resume action and any repeat calls do nothing.
 */
package it.garromex.base.google;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import app.BannerCleanupTask;
import app.ads.BannerPauseTask;
import app.ads.Telemetry;
import app.ui.ActivityLifecycleRunner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import it.garromex.base.google.model.AdException;
import it.garromex.game.solitaire.R;

import java.util.Objects;

public class SmartBannerView extends FrameLayout {

    /**
     * Static, so every banner shares it; it only records failures, wrapped in AdException, and
     * issues no new request.
     */
    public static final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Telemetry.crashlytics().recordException(new AdException(adError));
        }
    };

    public final ActivityLifecycleRunner adLifecycle;
    public AdView adView;

    public SmartBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AdSize adSize = getAdSize(context);
        ActivityLifecycleRunner lifecycleRunner = new ActivityLifecycleRunner(context);
        lifecycleRunner.resumeAction = () -> {
            if (this.adView != null) this.adView.resume();
        };
        lifecycleRunner.pauseAction = new BannerPauseTask(this);
        lifecycleRunner.destroyAction = new BannerCleanupTask(this);
        adLifecycle = lifecycleRunner;
        // Index 0 of the SmartBannerView styleable holds the ad unit id. The array is recycled
        // right after the read, and a missing attribute makes requireNonNull throw.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SmartBannerView, 0, 0);
        String adUnitId = attributes.getString(0);
        attributes.recycle();
        /* validate attributes */
        Objects.requireNonNull(adUnitId, "AdUnitId not set for SmartBannerView");
        /* config Ad view */
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        adView.setAdListener(adListener);
        addView(adView);
        /* start ad */
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The field is set only after the load is requested, so the resume action sees null until
        // construction ends.
        this.adView = adView;
        setMinimumHeight(adSize.getHeightInPixels(context));
    }

    // adaptive banner size for the current screen width
    public static AdSize getAdSize(Context context) {
        // Example: 1080 x 2340 px at density 2.625 gives adWidth 411 and heightDp 891. The cap is
        // min(90, 134) = 90, and the last band gives round(411 / 320 * 50) = 64, so the size is
        // 411 x 64.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (widthPixels / displayMetrics.density);
        AdSize size = AdSize.BANNER;
        Resources resources;
        DisplayMetrics screenMetrics;
        int heightDp;
        // screen height in dp, -1 when it can't be read
        if (context != null && (resources = (context.getApplicationContext() != null ? context.getApplicationContext()
                : context).getResources()) != null && (screenMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            heightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
        } else {
            heightDp = -1;
        }
        // Unknown screen height falls back to the predefined AdSize.INVALID.
        if (heightDp == -1) {
            size = AdSize.INVALID;
        } else {
            // The floor of 50 is applied last, so it wins over a cap below 50: heightDp 300 gives
            // a cap of 45 and a height of 50.
            int maxHeight = Math.min(90, Math.round(heightDp * 0.15f));
            int adHeight;
            // Widths over 655 dp scale a 728 x 90 shape, 527 to 632 scale a 468 x 60 shape, and
            // 432 or less scale a 320 x 50 shape; widths 633 to 655 get a fixed 81 and 433 to 526
            // a fixed 68.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0f * 90.0f);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0f * 60.0f);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0f * 50.0f);
            }
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            size = new AdSize(adWidth, adHeight);
        }
        size.adaptive = true;
        return size;
    }

    /**
     * Destroys the ad and removes it from the layout. Later calls do nothing because adView is
     * nulled.
     */
    public final void destroyAd() {
        AdView adView = this.adView;
        if (adView != null) {
            adView.destroy();
            removeView(adView);
            this.adView = null;
        }
    }

    @Override
    public void finalize() throws Throwable {
        destroyAd();
        super.finalize();
    }

    @Override
    public void onDetachedFromWindow() {
        destroyAd();
        super.onDetachedFromWindow();
    }
}
