/*
 * Wraps one named private SharedPreferences file in typed getters and setters. The setters are
 * synchronized on the store and write through apply. setInt, setLong and setString skip the write
 * when the stored value is already the same.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.main.BaseApplication;

import callback.PrefsEditorCallback;

import java.util.Objects;

public class PreferenceStore {

    public final SharedPreferences preferences;
    /** The same preferences; VariantPrefs reads them by this name. */
    public final SharedPreferences prefs;

    public PreferenceStore(String name) {
        preferences = BaseApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
        prefs = preferences;
    }

    /**
     * The callback fills a single editor whose changes are applied together; if the callback
     * throws, apply is never reached and nothing is written.
     */
    public synchronized <E extends Exception> void edit(PrefsEditorCallback<SharedPreferences.Editor, E> editor) throws E {
        SharedPreferences.Editor ed = preferences.edit();
        editor.accept(ed);
        ed.apply();
    }

    public final boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public final int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public final long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    public final String getStringOrDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * A missing key counts as 0, so increment("wins", 3) on a fresh store stores and returns 3.
     * Synchronization keeps concurrent increments through this store from losing updates.
     */
    public final synchronized int increment(String key, int quantity) {
        int value = preferences.getInt(key, 0) + quantity;
        preferences.edit().putInt(key, value).apply();
        return value;
    }

    public final synchronized void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final synchronized void setInt(String key, int value) {
        // Writes only on change; an absent key is written too, since readers may default to
        // another value than 0.
        if (!preferences.contains(key) || preferences.getInt(key, 0) != value)
            preferences.edit().putInt(key, value).apply();
    }

    /**
     * Returns the previous value, reading a missing key as 0. So setting 0 on a missing key writes
     * nothing, unlike setInt.
     */
    public final synchronized long setLong(String key, long value) {
        long prev = preferences.getLong(key, 0);
        if (prev != value)
            preferences.edit().putLong(key, value).apply();
        return prev;
    }

    /**
     * Returns whether a write happened. A null value matches a missing key, so both null and an
     * unchanged string return false.
     */
    public final synchronized boolean setString(String key, String value) {
        if (Objects.equals(value, preferences.getString(key, null)))
            return false;
        preferences.edit().putString(key, value).apply();
        return true;
    }

}
