/*
 * Calls updateEmptyState on its GamesFragment when run; AllGamesDeleteTask queues it after
 * deleting games.
 */
package app.navigation;

import it.garromex.game.solitaire.fragment.GamesFragment;

public final class GamesRefreshTask implements Runnable {

    public final GamesFragment fragment;

    public GamesRefreshTask(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateEmptyState();
    }
}
