/*
 * Application base class that installs a process-wide uncaught-exception handler as soon as the
 * class loads, publishes the running instance in a static field, and creates one Database lazily
 * on the first getGameManager call, closing it when the process terminates. Subclasses can supply
 * a different database by overriding createGameManager.
 */
package app.main;

import app.db.Database;
import app.functionality.FunctionalityRegistry;
import app.ui.IoUtils;
import crash.CrashHandler;
import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;

public class BaseApplication extends android.app.Application {
    static {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }

    public FunctionalityRegistry functionalities;

    @Deprecated
    public final PreferenceStore getSharedPreferences() {
        return PreferenceStoreRegistry.get("SharedPreferences");
    }

    public static BaseApplication instance;

    public Database gameManager;

    /**
     * Reads the static instance, so it needs onCreate to have run first; the first call builds the
     * database and later calls return the same one.
     */
    public static Database getGameManager() {
        BaseApplication app = instance;
        Database db = app.gameManager;
        if (db == null) {
            db = app.createGameManager();
            app.gameManager = db;
        }
        return db;
    }

    public Database createGameManager() {
        return new Database(this);
    }

    @Override
    public void onCreate() {
        // Published before anything else in start-up so code reached from here on can use
        // getGameManager.
        instance = this;
        super.onCreate();

        functionalities = new FunctionalityRegistry();
        instance.functionalities.createFunctionality("REFERRAL_PROMOTIONS", "02/11/2021 07:00");
    }

    @Override
    public void onTerminate() {
        IoUtils.close(gameManager);
        super.onTerminate();
    }
}
