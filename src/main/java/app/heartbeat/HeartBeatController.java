/*
 * Records daily heart beats for one app id and for a shared global tag, then combines the two
 * outcomes into a level from 1 to 4. Storage comes lazily from a provider that hands out one
 * process-wide store, so every controller writes to the same preferences.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.Lazy;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatController implements HeartBeatChecker {
    public Provider<HeartBeatStore> storage;

    public static final int BASE_CODE;

    static {
        BASE_CODE = 0;
    }

    public HeartBeatController(Context context, Set<HeartBeatConsumer> set) {
        // Lazy defers building the store until the first storage.get() call.
        this((Provider<HeartBeatStore>) new Lazy(new HeartBeatStorageProvider(context)), new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.INSTANCE));
    }
    @Override
    public int getHeartBeatLevel(String appId) {

        // 1: nothing new, 2: SDK only, 3: global only, 4: both
        int level = 1;

        long dateInMs = System.currentTimeMillis();

        // Both records use the same timestamp, so the app tag and the global tag are judged
        // against one day; example: app already seen today and global not yet gives level 3.
        boolean sdkHeartBeatRecorded = this.storage.get().recordHeartBeat(appId, dateInMs);
        HeartBeatStore store = this.storage.get();
        boolean globalHeartBeatRecorded;
        synchronized (store) {
            globalHeartBeatRecorded = store.recordHeartBeat("fire-global", dateInMs);
        }

        if (sdkHeartBeatRecorded && globalHeartBeatRecorded) {
            level = 4;
        } else if (globalHeartBeatRecorded) {
            level = 3;
        } else if (sdkHeartBeatRecorded) {
            level = 2;
        }

        return level;
    }

    private HeartBeatController(Provider<HeartBeatStore> storage, Executor executor) {
        this.storage = storage;
    }
}
