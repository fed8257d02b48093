package app.navigation;

import android.view.View;

import app.ui.DialogHelper;
import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.fragment.GamesFragment;

public final class GamesDeleteAllClickListener implements View.OnClickListener {

    public final GamesFragment fragment;

    public GamesDeleteAllClickListener(GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is deleted here; AllGamesDeleteTask is handed to the confirmation dialog for the
        // delete-all prompt.
        DialogHelper.showConfirmDialog(fragment.getActivity(), R.string.confirm_delete_all_games, new AllGamesDeleteTask(fragment));
    }
}
