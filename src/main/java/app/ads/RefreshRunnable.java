/*
 * One Runnable type covers two refresh actions, chosen by kind at run time rather than by
 * subclass. A target whose type does not match its kind fails with ClassCastException only when
 * run, not when constructed.
 */
package app.ads;

import it.garromex.base.google.PlayRankView;
import it.garromex.game.solitaire.fragment.GamesFragment;

public final class RefreshRunnable implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * kind 0 refreshes a {@link PlayRankView}, any other kind a {@link GamesFragment}
     */
    public RefreshRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PlayRankView) target).refreshView();
                break;
            default:
                GamesFragment fragment = (GamesFragment) target;
                fragment.updateEmptyState();
                break;
        }
    }
}
