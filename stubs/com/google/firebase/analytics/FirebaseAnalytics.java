// Stand-in for Firebase Analytics (needs a configured Firebase project and Google's servers): events are
// kept in memory in the order logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(Pair.create(name, params));
    }

    public static class Event {
        public static final String POST_SCORE = "post_score";
        public static final String SCREEN_VIEW = "screen_view";
    }

    public static class Param {
        public static final String SCORE = "score";
        public static final String LEADERBOARD_ID = "leaderboard_id";
        public static final String SCREEN_CLASS = "screen_class";
    }
}
