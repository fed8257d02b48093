/*
 * Holds the preference store and name that ExpiringFunctionality uses to key its stored values.
 */
package app.functionality;

import prefs.PreferenceStore;

public abstract class Functionality {

    public final PreferenceStore storage;
    public final String name;

    public Functionality(PreferenceStore storage, String name) {
        this.storage = storage;
        this.name = name;
    }

}
