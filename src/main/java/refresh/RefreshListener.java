package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.garromex.base.fragment.LeaderboardFragment;

/**
 * A pull on the leaderboard reloads it without the cache.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LeaderboardFragment fragment;

    public RefreshListener(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadLeaderboard(true);
    }
}
