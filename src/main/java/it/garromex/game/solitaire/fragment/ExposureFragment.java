/*
 * Shows the solitaire variants in a recycler as either a list or a grid, and lets the options menu
 * switch between the two and choose a sort field and direction. Menu choices are written to the
 * app's PreferenceStore; configureLayout then rebuilds the layout manager and adapter from the
 * stored item type, while a sort change only asks the existing adapter to reload. The menu is
 * prepared from the same stored values, so it offers the layout and sort direction not currently
 * in use.
 */
package it.garromex.game.solitaire.fragment;

import androidx.viewbinding.ViewBindings;

import app.solitaire.game.VariantPrefs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.Telemetry;
import app.promotion.SpacingDecoration;
import app.main.BaseApplication;
import prefs.PreferenceStore;
import stats.ExposureAdapter;
import app.ui.tabs.RecyclerFragment;
import app.ui.RecyclerViewUtils;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;

import databinding.RecyclerBinding;

public class ExposureFragment extends RecyclerFragment implements ExposureAdapter.Listener {
    /**
     * Replaced by a new instance on every configureLayout call; onResume and the sort handler call
     * reloadVariants on whichever instance is current, so configureLayout must have run first, as
     * it does in onViewCreated.
     */
    public ExposureAdapter adapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_exposure_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_exposure, container, false);
        int id = R.id.recycler;
        View recycler = ViewBindings.findChildViewById(view, R.id.recycler);
        if (recycler != null) {
            // The recycler is passed as both arguments of RecyclerBinding.
            RecyclerBinding recyclerBinding = new RecyclerBinding((RecyclerView) recycler, (RecyclerView) recycler);
            LinearLayout linearLayout = (LinearLayout) view;
            this.binding = recyclerBinding;
            return linearLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int field;
        int orientation;
        if (menuItem.getItemId() == R.id.view_list) {
            ((SolitaireApplication) BaseApplication.instance).getPreferences().setInt("exposure_item_type", 1);
            configureLayout();
        } else if (menuItem.getItemId() == R.id.view_grid) {
            ((SolitaireApplication) BaseApplication.instance).getPreferences().setInt("exposure_item_type", 0);
            configureLayout();
        } else {

            // Field 1 is name, 2 difficulty and 3 usage; orientation 1 is ascending and -1
            // descending. For example sort_by_usage_desc stores field 3 and orientation -1.
            if (menuItem.getItemId() == R.id.sort_by_name_asc) {
                field = 1;
                orientation = 1;
            } else if (menuItem.getItemId() == R.id.sort_by_name_desc) {
                field = 1;
                orientation = -1;
            } else if (menuItem.getItemId() == R.id.sort_by_difficulty_asc) {
                field = 2;
                orientation = 1;
            } else if (menuItem.getItemId() == R.id.sort_by_difficulty_desc) {
                field = 2;
                orientation = -1;
            } else if (menuItem.getItemId() == R.id.sort_by_usage_asc) {
                field = 3;
                orientation = 1;
            } else if (menuItem.getItemId() == R.id.sort_by_usage_desc) {
                field = 3;
                orientation = -1;
            } else {
                return false;
            }
            // Store the chosen sort field and direction together
            PreferenceStore store = ((SolitaireApplication) BaseApplication.instance).getPreferences();
            // Both keys go through one editor while the store's monitor is held; apply updates the
            // in-memory SharedPreferences at once and writes to disk in the background.
            synchronized (store) {
                SharedPreferences.Editor editor = store.preferences.edit();
                editor.putInt("solitaire_sql_field", field);
                editor.putInt("solitaire_sql_orientation", orientation);
                editor.apply();
            }
            this.adapter.reloadVariants();
        }
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        int sqlField = VariantPrefs.getSqlField();
        int sqlOrientation = VariantPrefs.getSqlOrientation();
        int exposureItemType = VariantPrefs.getExposureItemType();
        // Both directions of the stored field are checked, and only the direction opposite the
        // stored one is visible. With field 2 and orientation 1, the three descending items are
        // visible and only sort_by_difficulty_desc among them is checked.
        menu.findItem(R.id.sort_by_name_asc).setChecked(sqlField == 1);
        menu.findItem(R.id.sort_by_name_desc).setChecked(sqlField == 1);
        menu.findItem(R.id.sort_by_difficulty_asc).setChecked(sqlField == 2);
        menu.findItem(R.id.sort_by_difficulty_desc).setChecked(sqlField == 2);
        menu.findItem(R.id.sort_by_usage_asc).setChecked(sqlField == 3);
        menu.findItem(R.id.sort_by_usage_desc).setChecked(sqlField == 3);
        menu.findItem(R.id.sort_by_name_asc).setVisible(sqlOrientation == -1);
        menu.findItem(R.id.sort_by_name_desc).setVisible(sqlOrientation == 1);
        menu.findItem(R.id.sort_by_difficulty_asc).setVisible(sqlOrientation == -1);
        menu.findItem(R.id.sort_by_difficulty_desc).setVisible(sqlOrientation == 1);
        menu.findItem(R.id.sort_by_usage_asc).setVisible(sqlOrientation == -1);
        menu.findItem(R.id.sort_by_usage_desc).setVisible(sqlOrientation == 1);
        // Only the layout not in use is offered: view_list shows while the grid (0) is active and
        // view_grid while the list (1) is.
        menu.findItem(R.id.view_list).setVisible(exposureItemType == 0);
        menu.findItem(R.id.view_grid).setVisible(exposureItemType == 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adapter.reloadVariants();
        Telemetry.logScreenView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setHasOptionsMenu(true);
        configureLayout();
    }

    public final void configureLayout() {
        if (VariantPrefs.getExposureItemType() == 1) {
            // List branch: spacing is set up by the helper, and the adapter is given 1 as its
            // column count together with the list item layout.
            RecyclerViewUtils.setupLinearLayoutWithSpacing(this.binding.recycler, R.dimen.material_spacing);
            this.adapter = new ExposureAdapter(this, 1, R.layout.item_exposure_list);
            this.binding.recycler.setAdapter(this.adapter);
            return;
        }

        // Grid branch: the column count comes from an integer resource, so it can differ by device
        // configuration.
        int columns = getResources().getInteger(R.integer.exposure_columns);
        RecyclerView recyclerView = this.binding.recycler;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), columns, RecyclerView.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Half the material spacing is used for both the padding and each item's decoration, e.g.
        // 16 px gives 8 px; integer division drops an odd pixel, so 17 px also gives 8.
        int halfSpacing = recyclerView.getResources().getDimensionPixelSize(R.dimen.material_spacing) / 2;
        recyclerView.setPadding(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        // With clipping off, items scroll through the padding instead of being cut at its edge.
        recyclerView.setClipToPadding(false);
        // Existing decorations are cleared first so repeated calls, such as switching layouts from
        // the menu, do not stack spacing.
        RecyclerViewUtils.removeAllItemDecorations(recyclerView);
        recyclerView.addItemDecoration(new SpacingDecoration(halfSpacing));

        this.adapter = new ExposureAdapter(this, columns, R.layout.item_exposure_grid);
        this.binding.recycler.setAdapter(this.adapter);
    }
}
