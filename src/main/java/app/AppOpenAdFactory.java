package app;

import android.content.Context;

import androidx.lifecycle.q;

import ads.AdConfig;
import ads.AdEventHandler;
import ads.AdExecutors;
import ads.AdFormat;
import ads.AdSource;
import ads.AppOpenLoader;
import ads.CombinedAdSource;
import ads.EmptyAdSource;
import ads.FlagConfig;
import ads.Flags;
import ads.LoaderAdSource;
import ads.LoaderBundle;
import ads.LoaderFactory;
import ads.ReadyCallback;
import ads.ResultHolder;
import ads.ServerSettings;
import ads.TaskExecutor;
import ads.WrappedAdSource;

import callback.Callbacks;

import core.Marker;

import flags.FlagSource;
import flags.FlagSources;
import flags.SettingsSupplier;

import jobs.BooleanMarker;

import services.Services;

import shared.OptionsHolder;

import store.SettingsStore;

public final class AppOpenAdFactory implements SettingsSupplier, ReadyCallback {
    public static Callbacks sCallbacks;
    public static final Marker COMPLETING_ALREADY = new Marker("COMPLETING_ALREADY", 2);
    public static final Marker COMPLETING_WAITING_CHILDREN = new Marker("COMPLETING_WAITING_CHILDREN", 2);
    public static final Marker COMPLETING_RETRY = new Marker("COMPLETING_RETRY", 2);
    public static final Marker TOO_LATE_TO_CANCEL = new Marker("TOO_LATE_TO_CANCEL", 2);
    public static final Marker SEALED = new Marker("SEALED", 2);
    public static final BooleanMarker FALSE_MARKER = new BooleanMarker(false);
    public static final BooleanMarker TRUE_MARKER = new BooleanMarker(true);
    public static final Object CONDITION_FALSE = new Marker("CONDITION_FALSE", 2);
    public static final AppOpenAdFactory INSTANCE = new AppOpenAdFactory();
    public static final ReadyCallback DEFAULT_INSTANCE = new AppOpenAdFactory();

    /**
     * Returns an empty source unless appOpenCount is positive and, when requireEnabled is set, the
     * settings are enabled.
     */
    public static AdSource createAppOpenAd(Context context, AdConfig adConfig, LoaderFactory loaderFactory) {
        ServerSettings settings;
        // With this flag set, settings come from the store's getter. Otherwise the field is read
        // while holding store.lock.
        if (FlagConfig.INSTANCE.reader.get(Flags.unlockedSettingsRead).booleanValue()) {
            settings = ((SettingsStore) Services.INSTANCE.settingsProvider.get()).getSettings();
        } else {
            SettingsStore store = (SettingsStore) Services.INSTANCE.settingsProvider.get();
            synchronized (store.lock) {
                settings = store.settings;
            }
        }
        int enabled = 0;
        // Missing settings count as disabled.
        if (settings != null && settings.enabled) {
            enabled = 1;
        }
        if (FlagConfig.INSTANCE.reader.get(Flags.appOpenCount).intValue() > 0 && (!FlagConfig.INSTANCE.reader.get(Flags.requireEnabled).booleanValue() || enabled != 0)) {
            ResultHolder holder = new ResultHolder();
            LoaderBundle bundle = loaderFactory.create(AdFormat.AppOpen, context, adConfig, new q(holder, 5));
            TaskExecutor executor = AdExecutors.DEFAULT;
            // loaderFactory must return an AppOpenLoader for the AppOpen format, or this cast
            // throws ClassCastException.
            return new CombinedAdSource(new WrappedAdSource(new EmptyAdSource()), new LoaderAdSource(bundle.loader, executor), bundle.handle, ((AppOpenLoader) bundle.loader).state.listener, executor);
        }
        return new EmptyAdSource();
    }

    @Override
    public void onAnalyticsReady(Object obj) {
        ((AdEventHandler) obj).handle();
    }

    @Override
    public Object getSettings() {
        FlagSource source = FlagSources.DEFAULT;
        return OptionsHolder.INSTANCE.get().firstFlag();
    }
}
