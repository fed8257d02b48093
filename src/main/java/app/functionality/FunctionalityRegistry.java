package app.functionality;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.ads.Telemetry;

import app.ui.TagHolder;

import format.StringJoin;

import prefs.PreferenceStore;

import prefs.PreferenceStoreRegistry;

import text.TextConcat;

/**
 * Stores the information of the different optional functionalities.
 */
public final class FunctionalityRegistry {

    /**
     * True only when no previous access time was stored, meaning this is the first start.
     */
    public final boolean firstRun;
    public final PreferenceStore registryStorage;
    public final Map<String, Functionality> functionalities = new HashMap<>();

    public FunctionalityRegistry() {
        // The current time is written right after being read, so firstRun holds only for the first
        // registry built on a fresh store.
        this.registryStorage = PreferenceStoreRegistry.get("functionalities.registry");
        this.firstRun = registryStorage.preferences.getLong("last_access", 0L) == 0L;
        this.registryStorage.setLong("last_access", System.currentTimeMillis());
    }

    /**
     * Retrieve an existing functionality or register a new one
     *
     * @param name         The functionality name
     * @param creationTime The date, as {@code dd/MM/yyyy} string when the
     *                     functionality was created
     * @return The existing or newly registered functionality
     */
    public final ExpiringFunctionality createFunctionality(String name, String creationTime) {
        // Dates carry no time of day, so midnight is appended to match the "dd/MM/yyyy HH:mm"
        // pattern. It is parsed in the default time zone.
        final String time = TextConcat.concat(creationTime, " 00:00");
        Date creationDate = new Date();

        if (!TextUtils.isEmpty(time)) {
            try {
                // If parsing fails, the fallback stays the current time and the exception is only
                // reported to telemetry.
                creationDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(time);
            } catch (ParseException e) {
                TagHolder.Tag tag = TagHolder.tag;
                e.getMessage();
                Objects.requireNonNull(tag);
                Telemetry.crashlytics().recordException(e);
            }
        }

        final long creationTimestamp = creationDate.getTime();
        // A name registered before returns the same instance, as long as its creation date
        // matches.
        ExpiringFunctionality functionality = (ExpiringFunctionality) functionalities.get(name);

        if (functionality == null) {
            functionality = new ExpiringFunctionality(registryStorage, name, creationTimestamp);
            this.functionalities.put(name, functionality);

            // On the first start, every functionality is marked as used immediately. No listeners
            // exist yet at this point, so none are notified.
            if (firstRun) {
                functionality.recordUsage();
            }
        } else if (creationTimestamp != functionality.creationTime) {
            throw new IllegalArgumentException("Previous creation date doesn't matches");
        }

        return functionality;
    }

    /**
     * Retrieve a functionality previously registered.
     *
     * @param name The functionality name
     * @return The functionality instance
     */
    public final ExpiringFunctionality getFunctionality(String name) {
        // Throws instead of returning null, so callers must register the name with
        // createFunctionality first.
        final ExpiringFunctionality functionality = (ExpiringFunctionality) functionalities.get(name);

        if (functionality == null) {
            throw new NullPointerException(StringJoin.join("Functionality ", name, " does not exist"));
        }

        return functionality;
    }

}
