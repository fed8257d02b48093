/*
 * Records the current game as lost in the database, then shows a lose dialog that offers a new
 * game of the same variant or exit.
 */
package solitaire.ui;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.activity.SolitaireActivity;

/**
 * Gestisce la sconfitta: registra la partita persa e mostra il dialog.
 */
public final class LoseDialogRunnable implements Runnable {

	@Override
	public final void run() {

		// Runs before the dialog is shown, so the loss is stored whichever button is then pressed.
		SolitaireApplication.getDatabase().markGameLost
				(activity.variant.variantId, activity.gameId);

		app.ui.DialogHelper.showDialog(activity, R.string.you_lose, R.string.you_lose_message,
				new app.ui.DialogHelper.DialogButton[]{
						new app.ui.DialogHelper.DialogButton(R.string.new_game, new NewGameRunnable(activity)),
						new app.ui.DialogHelper.DialogButton(R.string.exit, () -> activity.finish())});
	}

	public LoseDialogRunnable(SolitaireActivity solitaireActivity) {
		this.activity = solitaireActivity;
	}

	/**
	 * Context {@link SolitaireActivity}.
	 */
	public final SolitaireActivity activity;
}
