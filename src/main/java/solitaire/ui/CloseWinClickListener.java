/*
 * Closes the win screen when the bound view is clicked by finishing the activity given to the
 * constructor; nothing is saved or started.
 */
package solitaire.ui;

import android.view.View;

import it.garromex.game.solitaire.activity.SolitaireWinActivity;

public final class CloseWinClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

	public CloseWinClickListener(SolitaireWinActivity solitaireWinActivity) {
		this.activity = solitaireWinActivity;
	}

	public final SolitaireWinActivity activity;
}
