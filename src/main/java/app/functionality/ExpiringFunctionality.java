/*
 * Tracks whether a named feature has been used since its creation time, keeping the last use time
 * in the preference store under the name plus ".last_usage". recordUsage tells each listener once,
 * at the first use after creation, and then clears them.
 */
package app.functionality;

import java.util.function.Consumer;

import app.ui.WeakSet;

import events.UsageListener;

import prefs.PreferenceStore;

/**
 * A functionality that will expire once it has been used after
 * its creation date.
 */
public final class ExpiringFunctionality extends Functionality {

    public final long creationTime;
    public WeakSet<UsageListener> listeners = new WeakSet<>(1);

    public ExpiringFunctionality(PreferenceStore store, String name, long creationTime) {
        super(store, name);
        this.creationTime = creationTime;
    }

    public boolean isFirstUsage() {
        final long lastUsage = storage.preferences.getLong(name + ".last_usage", 0L);
        return this.creationTime > lastUsage;
    }

    public void recordUsage() {
        final boolean firstUsage = isFirstUsage();

        storage.setLong(name + ".last_usage", System.currentTimeMillis());

        // Checking again after the write means a creation time still in the future keeps the
        // feature unused, so the listeners wait.
        if (firstUsage && !isFirstUsage()) {
            listeners.forEach((Consumer<UsageListener>) UsageListener::onFirstUsage);
            listeners.clear();
        }
    }

}
