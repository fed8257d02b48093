/*
 * Replays from the win screen: on click it starts a new game of the won variant through
 * GameLoader, shows an interstitial ad and closes the win screen.
 */
package solitaire.ui;

import android.view.View;

import it.garromex.game.solitaire.activity.SolitaireWinActivity;

/**
 * Avvia una nuova partita e chiude l'activity.
 */
public final class ReplayWinClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View obj) {

		new GameLoader(activity).startNewGame(
				activity.variant);
		app.ads.AdsManager.showInterstitial(activity);
		activity.finish();
	}

	public ReplayWinClickListener(SolitaireWinActivity solitaireWinActivity) {
		this.activity = solitaireWinActivity;
	}

	/**
	 * Context {@link SolitaireWinActivity}.
	 */
	public final SolitaireWinActivity activity;
}
