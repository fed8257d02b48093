/*
 * Reads and writes rows of the GAME table in the SOLITAIRE database, keyed by solitaire id and
 * game row id, and mirrors game events to telemetry and to per-variant keys in UserContextStore.
 * insertGame creates a row and sets the played-games key, saveGame and markGameLost update it,
 * loadSavedGame and getElapsedTime read it, and deleteGame removes it while flagging dropped
 * unfinished games. Query failures in the cursor-reading methods are recorded to crash reporting
 * and rethrown, with the cursor closed in finally.
 */
package game.solitaire;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Objects;

import app.ads.Telemetry;
import app.ads.UserContextStore;
import app.db.Database;
import app.db.DatabaseHelper;
import app.solitaire.game.SolitaireVariant;
import app.ui.IoUtils;
import app.ui.TagHolder;

import it.garromex.game.exception.InvalidGameStateException;

public final class SolitaireGameDao extends Database {

    public SolitaireGameDao(Context context) {
        super(new DatabaseHelper(context, "SOLITAIRE"));
    }

    /**
     * Example: id X gives SOLITAIRE_X_DROP_GAMES; deleteGame sets it when an unfinished game is
     * removed.
     */
    public static String dropGamesKey(String variantId) {
        return "SOLITAIRE_" + variantId + "_DROP_GAMES";
    }

    public static int getPlayedGamesCount(String solitaireId) {
        // Same key pattern that insertGame writes.
        return UserContextStore.getValue("SOLITAIRE_" + solitaireId + "_PLAYED_GAMES");
    }

    public void deleteGame(String solitaireId, String gameId) {
        GameRecord gameRecord = null;
        Cursor cursor = null;
        try {
            // COMPLETED must be read before the delete, since the row is gone afterwards.
            cursor = database.rawQuery("SELECT COMPLETED FROM GAME WHERE SOLITAIRE_ID=? AND _ID=?", new String[]{solitaireId, gameId});
            if (cursor.moveToFirst()) {
                gameRecord = new GameRecord(solitaireId, gameId, cursor.getInt(0));
            }
        } catch (Exception exc) {
            exc.getMessage();
            Objects.requireNonNull(TagHolder.tag);
            Telemetry.crashlytics().recordException(exc);
            throw exc;
        } finally {
            IoUtils.closeQuietly(cursor);
        }

        // Runs even when no row was found; the delete then removes nothing but the event below is
        // still logged.
        database.delete("GAME", "SOLITAIRE_ID=? AND _ID=?", new String[]{solitaireId, gameId});

        GameAnalytics.logLevelDelete(solitaireId, 1L);

        // gameRecord stays null when the row did not exist, so nothing is flagged for a missing
        // game.
        if (gameRecord != null && gameRecord.completed == 0) {
            UserContextStore.setValue(dropGamesKey(solitaireId), 1);
        }
    }

    public long getElapsedTime(String solitaireId, String gameId) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT ELAPSED FROM GAME WHERE SOLITAIRE_ID=? AND _ID=?", new String[]{solitaireId, gameId});
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            } else {
                // A missing row reads as zero elapsed time rather than an error.
                return 0L;
            }
        } catch (Exception exc) {
            exc.getMessage();
            Objects.requireNonNull(TagHolder.tag);
            Telemetry.crashlytics().recordException(exc);
            throw exc;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    public int countUnfinishedGames(String solitaireId) {
        // Lost games have LOSE set by markGameLost, so they drop out of this count along with
        // completed ones.
        return queryInt("SELECT COUNT(1) FROM GAME WHERE SOLITAIRE_ID=? AND COMPLETED=0 AND LOSE=0", solitaireId);
    }

    public SavedGame loadSavedGame(SolitaireVariant variant, String gameId) throws InvalidGameStateException {
        if (variant != null) {
            String levelName = variant.displayName;
            Bundle bundle = new Bundle();
            bundle.putString("level_name", levelName);
            Telemetry.logEvent("level_continue", bundle);
        }
        String solitaireId = variant.variantId;
        return queryMapped("SELECT CARDS, RULES, COMPLETED FROM GAME WHERE SOLITAIRE_ID=? AND _ID=?", new String[]{solitaireId, gameId},
                new SavedGameMapper(solitaireId, gameId));
    }

    /**
     * A new game's row, started and stopped now; it counts a played game of the variant.
     *
     * @return the id of the row
     */
    public String insertGame(String solitaireId) {
        long now = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("SOLITAIRE_ID", solitaireId);
        values.put("START_DATE", now);
        values.put("STOP_DATE", now);
        // insertOrThrow throws on failure, so the played-games key is only written for a stored
        // row.
        long id = database.insertOrThrow("GAME", null, values);
        UserContextStore.setValue("SOLITAIRE_" + solitaireId + "_PLAYED_GAMES", 1);
        // The row id is returned as text because the other methods bind ids as string arguments.
        return Long.toString(id);
    }

    public void saveGame(String solitaireId, String gameId, String cards, String rules, long elapsed) {
        ContentValues values = new ContentValues();
        values.put("CARDS", cards);
        values.put("RULES", rules);
        values.put("ELAPSED", elapsed);
        values.put("STOP_DATE", System.currentTimeMillis());
        // Matches no rows when the game does not exist, leaving the table unchanged.
        database.update("GAME", values, "SOLITAIRE_ID=? AND _ID=?", new String[]{solitaireId, gameId});
    }

    public void markGameLost(String solitaireId, String gameId) {
        ContentValues values = new ContentValues();
        values.put("LOSE", 1);
        database.update("GAME", values, "SOLITAIRE_ID=? AND _ID=?", new String[]{solitaireId, gameId});
    }

    /**
     * Snapshot of one game's COMPLETED value, taken by deleteGame before removing the row.
     */
    public static final class GameRecord {

        public final String solitaireId;
        public final String gameId;
        public final int completed;

        public GameRecord(String solitaireId, String gameId, int completed) {
            this.solitaireId = solitaireId;
            this.gameId = gameId;
            this.completed = completed;
        }
    }
}
