/*
 * Error callback for interstitial loading: it casts the value to LoadAdError and records it in
 * Crashlytics, wrapped in an AdException.
 */
package app.ads;

import it.garromex.base.google.model.AdException;

import java.util.function.Consumer;
import com.google.android.gms.ads.LoadAdError;

public final class AdErrorLogger implements Consumer {

    public static final AdErrorLogger INSTANCE = new AdErrorLogger();

    @Override
    public final void accept(Object obj) {
        LoadAdError adError = (LoadAdError) obj;
        adError.toString();
        Telemetry.crashlytics().recordException(new AdException(adError));
    }
}
