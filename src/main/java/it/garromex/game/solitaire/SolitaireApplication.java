package it.garromex.game.solitaire;

import app.db.Database;
import app.main.BaseApplication;
import app.main.MainApplication;

import game.solitaire.SolitaireGameDao;

import prefs.PreferenceStore;

/**
 * The application of the solitaire games.
 */
public class SolitaireApplication extends MainApplication {

    /**
     * The one database of the application: the games and the card textures.
     */
    public static SolitaireGameDao getDatabase() {
        return (SolitaireGameDao) BaseApplication.getGameManager();
    }

    public static SolitaireGameDao getGameDao() {
        return getDatabase();
    }

    @Override
    public Database createGameManager() {
        return new SolitaireGameDao(this);
    }

    public PreferenceStore getSettings() {
        return getSharedPreferences();
    }

    public PreferenceStore getPreferences() {
        return getSharedPreferences();
    }
}
