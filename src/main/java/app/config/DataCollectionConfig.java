/*
 * Works out at construction whether data collection starts enabled and keeps the answer in
 * enabled. The constructor opens a preferences file named after userName, in device-protected
 * storage from Android N on. It then takes the flag from the key
 * firebase_data_collection_default_enabled in those preferences, else from the same key in the
 * manifest meta-data, else true. A failed package lookup also leaves it true, and the publisher
 * passed in is only stored.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import com.google.firebase.events.Publisher;

/**
 * Holds whether data collection is enabled by default, read from the preferences
 * or, when they don't have it, from the manifest meta-data.
 */
public class DataCollectionConfig {
    /**
     * Public and not final, so the constructor sets only the starting value; any holder of this
     * object can overwrite it.
     */
    public boolean enabled;
    public final SharedPreferences prefs;
    public final Context appContext;
    public DataCollectionConfig(Context context, String userName,final Publisher registrar) {
        // Device-protected storage can be read before the user unlocks the device; it doesn't
        // exist below N, so older versions use the given context.
        Context deviceProtectedContext =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        ? context
                        : ContextCompat.createDeviceProtectedStorageContext(context);
        appContext = deviceProtectedContext;
        // One file per userName: a name of "abc" opens "com.google.firebase.common.prefs:abc", so
        // different user names never share a stored flag.
        prefs =
                appContext.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + userName,
                        Context.MODE_PRIVATE);
        this.registrar = registrar;
        boolean firebaseDataCollectionDefaultEnabled = true;
        // read from manifest if not present in prefs
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            // The preference wins, so the manifest is consulted only when this key has never been
            // written to the file.
            firebaseDataCollectionDefaultEnabled =
                    prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            ApplicationInfo appInfo;
            try {
                PackageManager packageManager = appContext.getPackageManager();
                if (packageManager != null) {
                    appInfo =
                            packageManager
                                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);

                    // A missing meta-data bundle or missing key leaves the default of true.
                    if (appInfo != null
                            && appInfo.metaData != null
                            && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        firebaseDataCollectionDefaultEnabled =
                                appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // keep collection enabled
            }
        }
        this.enabled = firebaseDataCollectionDefaultEnabled;
    }
    public final Publisher registrar;
}
