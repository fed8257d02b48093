/*
 * Consumer whose action depends on kind. Kind 0 casts the value to ApiException and reports it
 * through the target's onFailure. Any other kind calls updateStats on the target StatsFragment.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;

import it.garromex.game.solitaire.fragment.StatsFragment;

import java.util.function.Consumer;

/**
 * kind 0 passes an error to a {@link ResultCallback},
 * any other kind refreshes a {@link StatsFragment}
 */
public final class ErrorOrRefreshConsumer implements Consumer {

    public final int kind;

    public final Object target;

    public ErrorOrRefreshConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ((ResultCallback) target)
                    .onFailure((ApiException) obj);
                break;
            // The value passed in is not read in this branch; its arrival only triggers the stats
            // refresh.
            default:
                StatsFragment fragment = (StatsFragment) target;
                fragment.updateStats();
                break;
        }
    }
}
