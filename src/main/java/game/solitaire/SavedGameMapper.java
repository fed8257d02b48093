/*
 * Turns the first row of a CARDS, RULES, COMPLETED query into a SavedGame, or throws
 * InvalidGameStateException naming the ids when the row is missing, already completed, or lacks
 * cards or rules.
 */
package game.solitaire;

import android.database.Cursor;

import function.CheckedFunction;

import it.garromex.game.exception.InvalidGameStateException;

public final class SavedGameMapper implements CheckedFunction<Cursor, SavedGame, InvalidGameStateException> {

    public final String solitaireId;
    public final String gameId;

    public SavedGameMapper(String solitaireId, String gameId) {
        this.solitaireId = solitaireId;
        this.gameId = gameId;
    }

    @Override
    public final SavedGame apply(Cursor cursor) throws InvalidGameStateException {
        // Rows after the first are ignored.
        if (cursor.moveToFirst()) {
            // Column indexes follow the select order in loadSavedGame: 0 cards, 1 rules, 2
            // completed; only state 0 is loadable.
            if (cursor.getInt(2) == 0) {
                String cards = cursor.getString(0);
                // Cards are checked before rules, so a row missing both reports missing cards.
                if (cards != null) {
                    String rules = cursor.getString(1);
                    if (rules != null) {
                        return new SavedGame(cards, rules);
                    } else {
                        throw new InvalidGameStateException("Saved game has no rules. solitaire_id=" + solitaireId + " and game_id=" + gameId);
                    }
                } else {
                    throw new InvalidGameStateException("Saved game has no cards. solitaire_id=" + solitaireId + " and game_id=" + gameId);
                }
            } else {
                throw new InvalidGameStateException("Cannot load a game in state " + cursor.getInt(2));
            }
        } else {
            throw new InvalidGameStateException("Cannot find a game with solitaire_id=" + solitaireId + " and game_id=" + gameId);
        }
    }
}
