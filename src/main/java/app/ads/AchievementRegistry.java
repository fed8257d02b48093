package app.ads;

import com.google.android.gms.common.api.ApiException;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import app.nav.GoogleSignInActivity;

import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;

/**
 * The achievements by id, kept in one preference store and synced with Play Games.
 */
public final class AchievementRegistry {
    public static final PreferenceStore store = PreferenceStoreRegistry.get("achievements");
    public static final ConcurrentHashMap<String, AchievementEntry> entries = new ConcurrentHashMap<>();

    public static AchievementEntry getAchievement(String id) {
        return entries.computeIfAbsent(id, AchievementFactory.INSTANCE);
    }

    /**
     * Returns the local achievements, sorted, at once; the remote ones are then loaded, merged
     * into the store, and the sorted result goes to the consumer.
     */
    public static AchievementEntry[] fetchAchievements(GoogleSignInActivity activity, Consumer<AchievementEntry[]> consumer) {
        GamesHelper.withAchievementsClient(activity,
                new AchievementsLoadConsumer(new DispatchConsumer(consumer, 0), (Consumer<ApiException>) Telemetry::logApiError),
                Telemetry::logApiError);
        return entries.values().stream().sorted().toArray(EntryArrayFactory.INSTANCE);
    }
}
