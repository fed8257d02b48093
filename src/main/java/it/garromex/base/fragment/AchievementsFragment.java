/*
 * Shows the player's achievements with overall progress. onCreateView inflates the layout and
 * binds each required child by ID, throwing with the missing view's resource name if one is
 * absent. onViewCreated then sets up the recycler with an AchievementAdapter, fetches the
 * achievements and draws them with updateProgress. onResume fetches again, passing the result to
 * an AchievementsConsumer.
 */
package it.garromex.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;

import androidx.fragment.app.AddedFragmentConsumer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import it.garromex.base.view.ChangingTextView;

import it.garromex.game.solitaire.R;

import app.ads.AchievementRegistry;
import app.ads.AchievementEntry;
import app.ads.Telemetry;

import app.nav.GoogleSignInActivity;

import app.promotion.AchievementAdapter;

import app.ui.RecyclerViewUtils;

import app.ui.binding.AchievementsBinding;

import app.ui.tabs.AchievementsConsumer;
import app.ui.tabs.RecyclerFragment;

import androidx.viewbinding.ViewBindings;

import databinding.RecyclerBinding;

public class AchievementsFragment extends RecyclerFragment {
    public AchievementsBinding achievementsBinding;
    public AchievementAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the
        // missing view for the error message after the block.
        missing_id: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) break missing_id;
            id = R.id.header;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (header == null) break missing_id;
            id = android.R.id.progress;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, id);
            if (progressIndicator == null) break missing_id;
            id = R.id.recycler;
            View recycler = ViewBindings.findChildViewById(view, id);
            if (recycler == null) break missing_id;
            RecyclerView recyclerView = (RecyclerView) recycler;
            // The recycler view is passed as both arguments of RecyclerBinding.
            RecyclerBinding binding = new RecyclerBinding(recyclerView, recyclerView);
            id = android.R.id.text1;
            ChangingTextView changingText = (ChangingTextView) ViewBindings.findChildViewById(view, id);
            if (changingText == null) break missing_id;
            id = android.R.id.text2;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break missing_id;
            RelativeLayout root = (RelativeLayout) view;
            achievementsBinding = new AchievementsBinding(root, divider, header, progressIndicator, binding, changingText, titleText);
            // this.binding is the RecyclerFragment field that onViewCreated later reads for the
            // recycler.
            this.binding = binding;
            return root;
        }
        // Only reached through a break, when one of the required child views is missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, achievementsBinding and adapter are null until the view is created again.
        achievementsBinding = null;
        adapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result is handed straight to AchievementsConsumer, while onViewCreated wraps its
        // consumer in AddedFragmentConsumer.
        AchievementRegistry.fetchAchievements((GoogleSignInActivity) getActivity(), new AchievementsConsumer(this, 0));
        Telemetry.logScreenView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerViewUtils.setupLinearLayoutWithSpacing(binding.recycler, R.dimen.material_spacing);
        // The adapter must be assigned before updateProgress below, which writes into it.
        binding.recycler.setAdapter(adapter = new AchievementAdapter());
        final GoogleSignInActivity activity = (GoogleSignInActivity) getActivity();
        final AchievementsConsumer listener = new AchievementsConsumer(this, 0);
        // The returned array is drawn right away. The callback, wrapped in AddedFragmentConsumer,
        // receives any later result.
        AchievementEntry[] items = AchievementRegistry.fetchAchievements(activity, new AddedFragmentConsumer(this, listener));
        updateProgress(items);
    }

    /**
     * Requires adapter and achievementsBinding to be set.
     */
    public final void updateProgress(AchievementEntry[] items) {
        int size = items.length;
        // Counts entries whose isUnlocked is true as unlocked.
        int achievementsUnlocked = (int) Arrays.stream(items)
                .filter(AchievementEntry::isUnlocked)
                .count();

        adapter.items = items;
        adapter.notifyDataSetChanged();

        // The indicator's maximum is the total count, so it is full only when every achievement is
        // unlocked.
        achievementsBinding.progressIndicator.setMax(size);
        achievementsBinding.progressIndicator.setProgress(achievementsUnlocked);
        achievementsBinding.changingText.setText(getResources().getString(R.string.achievement_count, achievementsUnlocked, size));
        // Integer division rounds down: 3 unlocked out of 7 gives 300 / 7 = 42, shown as "42%". An
        // empty list clears the text and avoids dividing by zero.
        achievementsBinding.titleText.setText(size == 0 ? null : (achievementsUnlocked * 100 / size) + "%");
    }
}
