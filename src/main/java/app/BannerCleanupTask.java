package app;

import it.garromex.base.google.SmartBannerView;

/**
 * Destroys the banner's ad when its activity is destroyed.
 */
public final class BannerCleanupTask implements Runnable {
    public final SmartBannerView view;

    public BannerCleanupTask(SmartBannerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.destroyAd();
    }
}
