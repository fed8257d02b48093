/*
 * Lists the games recorded for one solitaire variant through a cursor-backed adapter, with a
 * header text and a delete-all button above the list. onViewCreated resolves the variant from the
 * fragment arguments, builds the adapter for its id and wires the delete-all button; each resume
 * requeries the cursor and updates the header and button from the row count. updateEmptyState
 * depends on both the adapter and gamesBinding, so it works only between onViewCreated and
 * onDestroyView.
 */
package it.garromex.game.solitaire.fragment;

import androidx.viewbinding.ViewBindings;

import app.solitaire.game.SolitaireVariant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.Telemetry;
import app.db.CursorRecyclerAdapter;
import ui.layout.ChangingTextBinding;
import app.navigation.GamesDeleteAllClickListener;
import app.navigation.StatsFragmentArgs;
import game.stats.GameHistoryAdapter;
import app.ui.tabs.RecyclerFragment;
import app.ui.RecyclerViewUtils;
import app.ui.IoUtils;

import it.garromex.base.view.ChangingTextView;
import it.garromex.game.solitaire.R;

import databinding.RecyclerBinding;

public class GamesFragment extends RecyclerFragment implements GameHistoryAdapter.HistoryCallback {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds the delete-all button, the header text and the recycler binding; cleared in
     * onDestroyView.
     */
    public ChangingTextBinding gamesBinding;
    public SolitaireVariant variant;
    public GameHistoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        int id = R.id.delete_all;
        Button delete = (Button) ViewBindings.findChildViewById(view, R.id.delete_all);
        if (delete != null) {
            id = R.id.header;
            ChangingTextView header = (ChangingTextView) ViewBindings.findChildViewById(view, R.id.header);
            if (header != null) {
                id = R.id.recycler;
                View recycler = ViewBindings.findChildViewById(view, R.id.recycler);
                if (recycler != null) {
                    // The recycler is passed as both arguments of RecyclerBinding. The same
                    // RecyclerBinding is also set as the base class binding.
                    RecyclerBinding recyclerBinding = new RecyclerBinding((RecyclerView) recycler, (RecyclerView) recycler);
                    LinearLayout linearLayout = (LinearLayout) view;
                    this.gamesBinding = new ChangingTextBinding(linearLayout, delete, header, recyclerBinding);
                    this.binding = recyclerBinding;
                    return linearLayout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.gamesBinding = null;
        // The next view builds a new adapter, so this one's cursor and its observers are released.
        IoUtils.closeQuietly(this.adapter.cursor);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateEmptyState();
        Telemetry.logScreenView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The variant id is read through StatsFragmentArgs from the arguments, and the adapter
        // built below needs variant to be set first.
        this.variant = SolitaireVariant.forId(StatsFragmentArgs.fromBundle(getArguments()).getSolitaireId());
        RecyclerViewUtils.setupLinearLayoutWithSpacing(this.binding.recycler, R.dimen.material_spacing);
        this.adapter = new GameHistoryAdapter(this.variant.variantId, this);
        this.binding.recycler.setAdapter(this.adapter);
        this.gamesBinding.button.setOnClickListener(new GamesDeleteAllClickListener(this));
    }

    public final void updateEmptyState() {
        CursorRecyclerAdapter cursorAdapter = this.adapter;
        // A closed cursor is not requeried; otherwise valid records whether requery succeeded,
        // before getItemCount is read below.
        if (!cursorAdapter.cursor.isClosed()) {
            cursorAdapter.valid = cursorAdapter.cursor.requery();
        }
        boolean empty = true;
        if (this.adapter.getItemCount() != 0) {
            empty = false;
        }
        // With zero items the header reads no_ongoing_games and the delete-all button is GONE;
        // with, say, 4 items it reads ongoing_games and the button is shown.
        this.gamesBinding.text.setText(empty ? R.string.no_ongoing_games : R.string.ongoing_games);
        this.gamesBinding.button.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
