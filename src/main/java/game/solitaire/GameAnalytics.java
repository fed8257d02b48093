/*
 * Sends level telemetry events, naming levels by the variant's display name.
 */
package game.solitaire;

import android.os.Bundle;

import app.ads.Telemetry;
import app.solitaire.game.SolitaireVariant;

public class GameAnalytics extends Telemetry {

    public static String getLevelName(String solitaireId) {
        SolitaireVariant variant = SolitaireVariant.forId(solitaireId);
        if (variant != null) {
            return variant.displayName;
        } else {
            // Unknown ids fall back to the raw id so the event still carries a name.
            return solitaireId;
        }
    }

    public static void logLevelDelete(String value1, long value2) {
        String levelName = getLevelName(value1);
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        // The count is passed through as given; deleteGame sends 1.
        bundle.putLong("level_count", value2);
        Telemetry.logEvent("level_delete", bundle);
    }
}
