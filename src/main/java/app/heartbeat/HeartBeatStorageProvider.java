/*
 * Supplies the process-wide HeartBeatStore, creating it on first request under a lock on the store
 * class so two concurrent calls here cannot both build one.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.inject.Provider;

public final class HeartBeatStorageProvider implements Provider {
    public final Context context;

    public HeartBeatStorageProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        HeartBeatStore store;
        // lazily creates the shared store
        synchronized (HeartBeatStore.class) {
            if (HeartBeatStore.instance == null) {
                // Only the first caller's context is used; later providers get the existing store.
                HeartBeatStore.instance = new HeartBeatStore(context);
            }
            store = HeartBeatStore.instance;
        }
        return store;
    }
}
