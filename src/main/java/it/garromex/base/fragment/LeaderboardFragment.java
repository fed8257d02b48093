/*
 * Shows one leaderboard as a list, with the player's own score row above it. onCreateView binds
 * the root views and the nested score-item views, throwing with the resource name of the first
 * missing one. onViewCreated restores the collection switch and time-span spinner from stored
 * preferences, attaches listeners and calls reloadLeaderboard. reloadLeaderboard reads the current
 * switch and spinner state, builds a LeaderboardPager from the fragment arguments and installs a
 * new LeaderboardAdapter. onResume logs a screen_view event naming the game and leaderboard codes.
 */
package it.garromex.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.AddedFragmentConsumer;
import androidx.lifecycle.LeaderboardOptions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import it.garromex.base.view.MaterialSwipeRefreshLayout;

import it.garromex.game.solitaire.R;

import app.nav.GoogleSignInActivity;

import app.promotion.ItemSelectedListener;
import app.promotion.ItemViewHolder;
import app.promotion.LeaderboardAdapter;
import app.promotion.TimeSpanAdapter;

import app.ads.LeaderboardPager;
import app.ads.Telemetry;

import app.ui.binding.ScoreItemBinding;
import app.ui.binding.LeaderboardBinding;

import app.ui.tabs.CollectionToggleListener;
import app.ui.tabs.LeaderboardFragmentArgs;
import app.ui.tabs.ResultConsumer;
import app.ui.tabs.SpanSelectListener;
import app.ui.tabs.SubmitScoreClickListener;
import app.ui.tabs.ToggleClickListener;

import app.util.CompatUtils;

import refresh.RefreshListener;

/**
 * Leaderboard fragment that show the players of a leaderboard.
 */
public class LeaderboardFragment extends Fragment {

    /**
     * Null from onDestroyView until the next onCreateView, so reloadLeaderboard and the listeners
     * that use it need a live view.
     */
    public LeaderboardBinding binding;
    /**
     * Holder built around the root of the player's own score row.
     */
    public ItemViewHolder playerScoreHolder;
    /**
     * Source of the OPTION_COLLECTION and OPTION_SPAN values read in onViewCreated.
     */
    public LeaderboardOptions preferenceHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        int id;
        // Lookups of children of the root view record their ID in id, so a break from this block
        // reports that ID against the root's resources.
        missing_id: {
            id = R.id.collectionSwitch;
            SwitchMaterial collectionSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, id);
            if (collectionSwitch == null) break missing_id;
            id = R.id.collectionSwitch2;
            TextView collectionLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (collectionLabel == null) break missing_id;
            id = R.id.header;
            RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (header == null) break missing_id;
            id = R.id.item_score;
            View itemScore = ViewBindings.findChildViewById(view, id);
            if (itemScore == null) break missing_id;
            int itemId;
            // Children of the score row record their ID in itemId, and a break here resolves the
            // name through itemScore's resources instead.
            missing_item_id: {
                itemId = R.id.description;
                TextView description = (TextView) ViewBindings.findChildViewById(itemScore, itemId);
                if (description == null) break missing_item_id;
                itemId = android.R.id.icon;
                ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(itemScore, itemId);
                if (icon == null) break missing_item_id;
                itemId = R.id.level;
                ImageView level = (ImageView) ViewBindings.findChildViewById(itemScore, itemId);
                if (level == null) break missing_item_id;
                itemId = R.id.score;
                TextView score = (TextView) ViewBindings.findChildViewById(itemScore, itemId);
                if (score == null) break missing_item_id;
                itemId = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(itemScore, itemId);
                if (title == null) break missing_item_id;
                ScoreItemBinding playerScoreBinding = new ScoreItemBinding((RelativeLayout) itemScore, description, icon, level, score, title);
                // From here the lookups are root children again, so they set id and break the
                // outer block.
                id = R.id.list;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView == null) break missing_id;
                id = R.id.spanSpinner;
                Spinner spanSpinner = (Spinner) ViewBindings.findChildViewById(view, id);
                if (spanSpinner == null) break missing_id;
                // The root view itself is the swipe refresh layout and serves as both the first
                // and the last argument of LeaderboardBinding.
                MaterialSwipeRefreshLayout swipeRefreshLayout = (MaterialSwipeRefreshLayout) view;
                binding = new LeaderboardBinding(swipeRefreshLayout, collectionSwitch, collectionLabel, header, playerScoreBinding, recyclerView, spanSpinner, swipeRefreshLayout);
                playerScoreHolder = new ItemViewHolder(binding.playerScoreBinding.root);
                // Returns the root view, the same layout that was inflated above.
                return binding.refreshLayout;
            }
            String missingItemId = itemScore.getResources().getResourceName(itemId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingItemId));
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        playerScoreHolder = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", getClass().getSimpleName());
        LeaderboardFragmentArgs args = LeaderboardFragmentArgs.fromBundle(getArguments());
        // The game and leaderboard codes from the navigation arguments are logged as level_name
        // and leaderboard_name.
        bundle.putString("level_name", args.getGameCode());
        bundle.putString("leaderboard_name", args.getLeaderboardCode());
        Telemetry.logEvent("screen_view", bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = binding.recyclerView;
        Context context = recyclerView.getContext();
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // setHasFixedSize declares that adapter content changes do not change the RecyclerView's
        // own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        preferenceHolder = new LeaderboardOptions(6);
        // The stored state is restored before the change listener is attached, so restoring it
        // does not trigger CollectionToggleListener. It is unchecked when nothing is stored.
        binding.switchToggle.setChecked(preferenceHolder.store.preferences.getBoolean("OPTION_COLLECTION", false));
        binding.switchToggle.setOnCheckedChangeListener(new CollectionToggleListener(this));
        binding.titleText.setOnClickListener(new ToggleClickListener(this));
        Spinner spinner = binding.spinner;
        spinner.setAdapter(new TimeSpanAdapter(view.getContext()));
        // The stored span position, or 0 if none is stored, is selected without animation before
        // the selection listener is attached.
        spinner.setSelection(preferenceHolder.store.preferences.getInt("OPTION_SPAN", 0), false);
        spinner.setOnItemSelectedListener(new ItemSelectedListener(new SpanSelectListener(this)));
        CompatUtils.enableLayoutTransition(binding.container);
        binding.playerScoreBinding.root.setOnClickListener(new SubmitScoreClickListener(this));
        binding.secondaryRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The first load does not force an update. RefreshListener, attached just above, can start
        // later reloads.
        reloadLeaderboard(false);
    }

    /**
     * Builds the query from what the switch and spinner show now, not from the stored preferences,
     * so binding must be non-null.
     */
    public final void reloadLeaderboard(boolean forceUpdate) {
        String leaderboardId = LeaderboardFragmentArgs.fromBundle(getArguments()).getLeaderboardId();
        // The span passed on is the value field of the selected TimeSpanItem, not the spinner
        // position.
        int selectedSpan = ((TimeSpanAdapter.TimeSpanItem) binding.spinner.getSelectedItem()).value;
        // A checked switch maps to collection 3, an unchecked one to 0.
        int selectedCollection = binding.switchToggle.isChecked() ? 3 : 0;
        final GoogleSignInActivity activity = (GoogleSignInActivity)getActivity();
        final ResultConsumer listener = new ResultConsumer(this, 0);
        AddedFragmentConsumer callback = new AddedFragmentConsumer(this, listener);
        LeaderboardPager fetcher = new LeaderboardPager(activity, leaderboardId, selectedSpan, selectedCollection, forceUpdate, callback);
        // Each call installs a new adapter with its own pager, replacing the one installed by the
        // previous call.
        binding.recyclerView.setAdapter(new LeaderboardAdapter(fetcher));
    }
}
