package app.ads;

import android.os.Bundle;

import app.main.BaseApplication;
import app.ui.TagHolder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

/**
 * remote telemetry manager (eg. crash reporting)
 */
public class Telemetry {

    /**
     * Looks up the Crashlytics component and fails with a NullPointerException carrying a message
     * if the lookup returns null.
     */
    public static d8.g_2 crashlytics() {
        y7.c_2 instance = y7.c_2.b();
        instance.a();
        d8.g_2 crashlytics =  (d8.g_2) instance.d.a(d8.g_2.class);
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

    public static void logApiError(ApiException apiErr) {
        // Canceled requests are never reported; every other status code is.
        if (apiErr.N.O != CommonStatusCodes.CANCELED) {
            TagHolder.Tag tag = PlayGamesAuth.playGamesLogger;
            Telemetry.crashlytics().a(apiErr);
        }
    }

    public static void logEvent(String s, Bundle bundle) {
        FirebaseAnalytics.getInstance(BaseApplication.instance).a.b(null, s, bundle, false, true, null);
    }

    public static void logException(Throwable e) {
        TagHolder.Tag tag = TagHolder.tag;
        e.getMessage();
        Objects.requireNonNull(tag);
        crashlytics().a(e);
    }

    /**
     * The screen class is the target's simple class name, with no package.
     */
    public static void logScreenView(Object target) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, target.getClass().getSimpleName());
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

}
