package app.navigation;

import android.view.View;

import it.garromex.game.solitaire.fragment.DetailsFragment;
import solitaire.ui.GameLoader;

public final class ContinueGameClickListener implements View.OnClickListener {

    public final DetailsFragment fragment;

    public ContinueGameClickListener(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Resumes the saved game of this fragment's solitaire, unlike the other listener, which
        // starts a new one.
        new GameLoader(fragment.getActivity()).resumeOrStart(fragment.solitaireVariant);
    }
}
