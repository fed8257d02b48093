/*
 * Refreshes the tabs of the enclosing sections fragment when run; the parent of the card fragment
 * must be a SectionsFragment, or the cast and call throw.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.ui.tabs.SectionsFragment;
import it.garromex.game.solitaire.fragment.CardFragment;

public final class CardFragmentUpdateTask implements Runnable {

    public final CardFragment fragment;

    public CardFragmentUpdateTask(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ((SectionsFragment) fragment.getParentFragment()).updateSectionTabs();
    }
}
