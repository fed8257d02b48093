/*
 * Gathers the leaderboard screen's views so fragment code reads them as final fields; the
 * constructor only stores its eight arguments in the order given and checks none of them for null.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import it.garromex.base.view.MaterialSwipeRefreshLayout;

/**
 * Holds the leaderboard screen's views, including a nested ScoreItemBinding for the player's own
 * score row.
 */
public final class LeaderboardBinding {
    public final MaterialSwipeRefreshLayout refreshLayout;

    public final SwitchMaterial switchToggle;

    public final TextView titleText;

    public final RelativeLayout container;

    /**
     * ScoreItemBinding keeps only its root layout, so the inner views of the player's row must be
     * reached through that root.
     */
    public final ScoreItemBinding playerScoreBinding;

    public final RecyclerView recyclerView;

    public final Spinner spinner;

    /**
     * The layout that reports pulls; LeaderboardFragment passes its root as both refresh layouts.
     */
    public final MaterialSwipeRefreshLayout secondaryRefreshLayout;

    public LeaderboardBinding(
        MaterialSwipeRefreshLayout refreshLayout, SwitchMaterial switchToggle,
        TextView titleText, RelativeLayout container,
        ScoreItemBinding playerScoreBinding, RecyclerView recyclerView,
        Spinner spinner, MaterialSwipeRefreshLayout secondaryRefreshLayout) {
        // refreshLayout and secondaryRefreshLayout can be the same view, so a change made through
        // one field shows through the other too.
        this.refreshLayout = refreshLayout;
        this.switchToggle = switchToggle;
        this.titleText = titleText;
        this.container = container;
        this.playerScoreBinding = playerScoreBinding;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.secondaryRefreshLayout = secondaryRefreshLayout;
    }
}
