package app.ads;

import it.garromex.base.google.SmartBannerView;

/**
 * Pauses the banner's ad while its activity is paused.
 */
public final class BannerPauseTask implements Runnable {
    public final SmartBannerView view;

    public BannerPauseTask(SmartBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.adView != null)
            view.adView.pause();
    }
}
