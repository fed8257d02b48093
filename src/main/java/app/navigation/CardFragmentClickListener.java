package app.navigation;

import android.view.View;

import app.nav.GoogleSignInActivity;
import app.solitaire.game.DeckManager;
import it.garromex.game.solitaire.fragment.CardFragment;

public final class CardFragmentClickListener implements View.OnClickListener {

    public final CardFragment fragment;

    public CardFragmentClickListener(CardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // selectDeck gets a callback wrapping the update task, so the parent's sections refresh
        // after a deck is chosen.
        DeckManager.selectDeck((GoogleSignInActivity) fragment.getActivity(), fragment.cardType,
                fragment.withView(new CardFragmentUpdateTask(fragment)));
    }
}
