/*
 * Merges user-context values once the "UserContext" snapshot is open. It starts from the synced
 * preferences, reads in the snapshot contents, then applies the local pending values through
 * LocalValueMerger. The merged set is written to both the snapshot and the synced preferences, the
 * snapshot goes on to a SnapshotLoadConsumer, and the local store is cleared. On IOException,
 * lastSyncTime drops to 0 so the next call syncs again. The callback runs in both outcomes.
 */
package app.ads;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import prefs.PreferenceStore;

import usercontext.LocalValueMerger;
import usercontext.UserContextValues;

import java.io.IOException;
import java.util.Objects;
import com.google.android.gms.games.snapshot.Snapshot;

public final class UserContextSyncConsumer implements Consumer {
    public final Runnable callback;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Runnable runnable = this.callback;
        Snapshot snapshot = (Snapshot) obj;
        try {
            UserContextValues values = new UserContextValues();
            PreferenceStore userContextPrefs = UserContextStore.userContextPrefs;
            BiConsumer consumer = (BiConsumer<String, Number>) values.values::put;
            userContextPrefs.preferences.getAll().forEach(consumer);
            values.readFrom(snapshot);
            PreferenceStore userContextLocalPrefs = UserContextStore.userContextLocalPrefs;
            userContextLocalPrefs.preferences.getAll().forEach(new LocalValueMerger(values));
            userContextPrefs.edit(new SnapshotWriter(snapshot, values));
            GamesHelper.withSnapshotsClient(null, new SnapshotLoadConsumer(snapshot, 0), Telemetry::logApiError);
            // The local values already went into the synced store. Clearing them keeps getValue,
            // which adds both stores, from counting them twice.
            userContextLocalPrefs.preferences.edit().clear().apply();
            // Restarts the 60-second throttle from completion rather than from when the sync
            // started.
            UserContextStore.lastSyncTime = System.currentTimeMillis();
            runnable.run();
        } catch (IOException e) {
            UserContextStore.lastSyncTime = 0;
            Objects.requireNonNull(GamesHelper.logTag);
            Telemetry.crashlytics().recordException(e);
            runnable.run();
        }
    }

    public UserContextSyncConsumer(Runnable runnable) {
        this.callback = runnable;
    }
}
