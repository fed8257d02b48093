package it.garromex.game.solitaire.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.Telemetry;
import app.solitaire.game.Deck;
import app.solitaire.game.DeckManager;
import app.navigation.CardFragmentArgs;
import app.ui.tabs.SectionsFragment;

import it.garromex.game.solitaire.R;

import java.util.HashMap;

/**
 * A pager with one CardFragment per Deck. The pager position equals the Deck ordinal.
 */
public class CardSelectionFragment extends SectionsFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_card_selection_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // This passes true, while the first positioning in onViewCreated passes false.
        if (menuItem.getItemId() == R.id.current_deck) {
            selectCurrentDeck(true);
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Telemetry.logScreenView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setHasOptionsMenu(true);
        this.binding.viewPager.setAdapter(new CardPageAdapter());
        selectCurrentDeck(false);
    }

    /**
     * A linear scan over Deck values. If the current deck is not found, the pager is left
     * where it is.
     */
    public final void selectCurrentDeck(boolean smoothScroll) {
        for (int i = 0; i < Deck.values().length; i++) {
            if (DeckManager.getCurrentDeck() == Deck.values()[i]) {
                this.binding.viewPager.setCurrentItem(i, smoothScroll);
                return;
            }
        }
    }

    public class CardPageAdapter extends SectionsFragment.SectionsAdapter {

        @Override
        public int getItemCount() {
            // The page count must match the range of indexes CardFragment uses to look up its
            // Deck.
            return Deck.values().length;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = new CardFragment();
            // The position travels under the "index" key. containsKey is always true here because
            // the key was just put.
            HashMap map = new HashMap<>();
            map.put("index", position);
            CardFragmentArgs args = new CardFragmentArgs(map);
            Bundle bundle = new Bundle();
            if (args.arguments.containsKey("index")) {
                bundle.putInt("index", (Integer) args.arguments.get("index"));
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
