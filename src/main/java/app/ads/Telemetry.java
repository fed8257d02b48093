/*
 * Static helpers that report to Firebase. crashlytics fetches the Crashlytics instance,
 * logApiError and logException record throwables there, and logEvent and logScreenView send
 * Analytics events with the application instance as context.
 */
package app.ads;

import android.os.Bundle;

import app.main.BaseApplication;
import app.ui.TagHolder;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

/**
 * remote telemetry manager (eg. crash reporting)
 */
public class Telemetry {

    /**
     * Returns the Crashlytics instance and fails with a NullPointerException carrying a message
     * if there is none.
     */
    public static FirebaseCrashlytics crashlytics() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        return crashlytics;
    }

    public static void logApiError(ApiException apiErr) {
        // Cancelled API calls are not recorded; every other status code is.
        if (apiErr.getStatusCode() != CommonStatusCodes.CANCELED) {
            Telemetry.crashlytics().recordException(apiErr);
        }
    }

    public static void logEvent(String name, Bundle bundle) {
        // BaseApplication.instance must be set before the first event is logged.
        FirebaseAnalytics.getInstance(BaseApplication.instance).logEvent(name, bundle);
    }

    public static void logException(Throwable e) {
        TagHolder.Tag tag = TagHolder.tag;
        e.getMessage();
        Objects.requireNonNull(tag);
        crashlytics().recordException(e);
    }

    public static void logScreenView(Object target) {
        Bundle bundle = new Bundle();
        // The screen class is the simple name of the object's class; for example, a StatsFragment
        // instance is logged as StatsFragment.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, target.getClass().getSimpleName());
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

}
