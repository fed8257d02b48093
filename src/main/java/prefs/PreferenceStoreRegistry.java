/*
 * Hands out one PreferenceStore per preferences name, creating it on first request and reusing it
 * afterwards.
 */
package prefs;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStoreRegistry {

    public final static Map<String, PreferenceStore> instances = new HashMap<>();

    public static PreferenceStore get(String name) {
        return instances.computeIfAbsent(name, PreferenceStore::new);
    }

}
