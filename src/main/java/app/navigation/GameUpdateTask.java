package app.navigation;

import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.fragment.GamesFragment;

import app.ads.RefreshRunnable;

public final class GameUpdateTask implements Runnable {

    public final GamesFragment fragment;
    public final String oldName;
    public final String newName;

    public GameUpdateTask(GamesFragment fragment, final String oldName, final String newName) {
        this.fragment = fragment;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public final void run() {
        // Get database Connection
        SolitaireApplication.getGameDao().deleteGame(this.oldName, this.newName);
        this.fragment.runWithView(new RefreshRunnable(this.fragment, 1));
    }
}
