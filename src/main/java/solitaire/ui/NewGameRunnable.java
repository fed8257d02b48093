/*
 * Starts a new game of the same variant through GameLoader, shows an interstitial ad, then
 * finishes this game activity.
 */
package solitaire.ui;

import it.garromex.game.solitaire.activity.SolitaireActivity;

/**
 * Avvia un nuovo gioco.
 */
public final class NewGameRunnable implements Runnable {

  @Override
  public final void run() {
    // No game id is passed, so the loader starts a fresh game rather than resuming a saved one.
    new GameLoader(activity).startNewGame(
        activity.variant);
    app.ads.AdsManager.showInterstitial(activity);
    activity.finish();
  }

  public NewGameRunnable(SolitaireActivity solitaireActivity) {
    this.activity = solitaireActivity;
  }

  /**
   * Context {@link SolitaireActivity}.
   */
  public final SolitaireActivity activity;
}
