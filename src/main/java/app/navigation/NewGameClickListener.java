/*
 * Starts a new game of the details fragment's variant on click, through a GameLoader built from
 * the fragment's activity on each click.
 */
package app.navigation;

import android.view.View;

import it.garromex.game.solitaire.fragment.DetailsFragment;
import solitaire.ui.GameLoader;

public final class NewGameClickListener implements View.OnClickListener {

    public final DetailsFragment fragment;

    public NewGameClickListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        new GameLoader(fragment.getActivity()).startNewGame(fragment.solitaireVariant);
    }
}
