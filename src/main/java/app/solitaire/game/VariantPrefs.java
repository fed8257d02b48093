/*
 * Reads three integer preferences directly from the application's settings, each with its own
 * fallback passed to getInt: 1 for both solitaire_sql keys and 0 for exposure_item_type. Every
 * getter needs BaseApplication.instance set.
 */
package app.solitaire.game;

import app.main.BaseApplication;

import it.garromex.game.solitaire.SolitaireApplication;

public class VariantPrefs
{
    public static int getSqlField() {
        SolitaireApplication sa;

        sa = (SolitaireApplication) BaseApplication.instance;
        return sa.getSettings().prefs.getInt("solitaire_sql_field", 1);
    }

    public static int getSqlOrientation() {
        SolitaireApplication sa;

        sa = (SolitaireApplication) BaseApplication.instance;
        return sa.getSettings().prefs.getInt("solitaire_sql_orientation", 1);
    }

    public static int getExposureItemType() {
        SolitaireApplication sa;

        sa = (SolitaireApplication) BaseApplication.instance;
        return sa.getSettings().prefs.getInt("exposure_item_type", 0);
    }


}
