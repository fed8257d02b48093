/*
 * Shows a variant's played-game count and success rate. Each resume fills both texts from the
 * local counters and then asks for a user context sync, which runs a StatsRefreshTask bound to the
 * view. The holder exists only between onCreateView and onDestroyView, and updateStats does
 * nothing outside that span.
 */
package it.garromex.game.solitaire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseFragment;

import app.ads.UserContextStore;
import app.navigation.StatsFragmentArgs;
import app.navigation.StatsRefreshTask;
import app.promotion.ItemViewHolder;

import game.stats.PlayedGamesText;
import game.stats.SuccessText;

import it.garromex.game.solitaire.R;

import stats.VariantStats;

/**
 * The Stats tab of a variant: its played games and its success rate.
 */
public class StatsFragment extends BaseFragment {

    public ItemViewHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats, container, false);
        // Wraps the inflated view; it is the only target that updateStats writes to.
        holder = new ItemViewHolder(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later updateStats, such as one after a slow sync, returns without
        // touching views that are gone.
        holder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local counters show at once; they show again once the user context has synced.
        updateStats();
        UserContextStore.syncUserContext(withView(new StatsRefreshTask(this)));
    }

    public final void updateStats() {
        // Null before onCreateView and after onDestroyView.
        if (holder == null) {
            return;
        }
        // A new VariantStats reads the counters at call time, so a call after the sync shows the
        // synced values.
        VariantStats stats = new VariantStats(StatsFragmentArgs.fromBundle(getArguments()).getSolitaireId());
        holder.setTextFromSupplier(R.id.played_games, new PlayedGamesText(holder, stats));
        holder.setTextFromSupplier(R.id.success, new SuccessText(holder, stats));
    }
}
