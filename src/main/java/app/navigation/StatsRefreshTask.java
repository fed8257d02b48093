/*
 * Calls updateStats on its StatsFragment when run, so the statistics refresh can be handed around
 * as a Runnable.
 */
package app.navigation;

import it.garromex.game.solitaire.fragment.StatsFragment;

public final class StatsRefreshTask implements Runnable {

    public final StatsFragment fragment;

    public StatsRefreshTask(StatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateStats();
    }
}
