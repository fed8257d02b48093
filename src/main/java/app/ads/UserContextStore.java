/*
 * Keeps user-context counters split across a synced preference store and a local store of pending
 * increments. getValue adds both, so 3 synced plus 2 local gives 5. setValue adds to the local
 * count rather than overwriting it, then requests a sync.
 */
package app.ads;

import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;

import java.util.Objects;

public class UserContextStore {

    public final static PreferenceStore userContextPrefs = PreferenceStoreRegistry.get("userContext");
    public final static PreferenceStore userContextLocalPrefs = PreferenceStoreRegistry.get("userContextLocal");
    public static long lastSyncTime = 0;

    public static int getValue(String key) {
        return userContextPrefs.preferences.getInt(key, 0) + userContextLocalPrefs.preferences.getInt(key, 0);
    }

    public static void setValue(String key, int value) {
        Objects.requireNonNull(GamesHelper.logTag);
        userContextLocalPrefs.increment(key, value);
        syncUserContext(NoOpRunnable.INSTANCE);
    }

    public static void syncUserContext(Runnable callback) {
        // Throttles syncs to one per 60 seconds. Within that window the callback runs at once
        // without opening the snapshot.
        if (System.currentTimeMillis() - lastSyncTime > 60000) {
            // The time is set before the asynchronous open starts, so further calls during the
            // window do not start a second sync.
            lastSyncTime = System.currentTimeMillis();
            UserContextSyncConsumer userContextSyncConsumer = new UserContextSyncConsumer(callback);
            RunAfterErrorConsumer runAfterError = new RunAfterErrorConsumer(callback, 0);
            GamesHelper.withSnapshotsClient(null, new SnapshotOpener("UserContext", userContextSyncConsumer, runAfterError), runAfterError);
        } else {
            callback.run();
        }
    }

    static {
        // Loading the class already triggers a sync attempt.
        UserContextStore.syncUserContext(NoOpRunnable.INSTANCE);
    }
}
