// Stand-in for Firebase Crashlytics (needs a configured Firebase project and Google's servers): the
// recorded exceptions are kept in memory in the order recorded.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final List<Throwable> reports = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        reports.add(throwable);
    }
}
