/*
 * Deletes one saved game, picked by solitaire id and game id, through the game DAO, then hands a
 * RefreshRunnable to the fragment's runWithView so the games list is redrawn.
 */
package app.navigation;

import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.fragment.GamesFragment;

import app.ads.RefreshRunnable;

public final class SavedGameDeleteTask implements Runnable {

    public final GamesFragment fragment;
    public final String solitaireId;
    public final String gameId;

    public SavedGameDeleteTask(GamesFragment fragment, final String solitaireId, final String gameId) {
        this.fragment = fragment;
        this.solitaireId = solitaireId;
        this.gameId = gameId;
    }

    /**
     * The delete is called before the refresh is handed over, so the refresh comes after the row
     * is gone.
     */
    @Override
    public final void run() {
        // Get database Connection
        SolitaireApplication.getGameDao().deleteGame(this.solitaireId, this.gameId);
        this.fragment.runWithView(new RefreshRunnable(this.fragment, 1));
    }
}
