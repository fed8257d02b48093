/*
 * Restarts by starting a new game of the current variant with no game id, then finishing this
 * activity; unlike NewGameRunnable, no interstitial is shown.
 */
package solitaire.ui;

import it.garromex.game.solitaire.activity.SolitaireActivity;

/**
 * Riavvia il gioco.
 */
public final class RestartGameRunnable implements Runnable {

  @Override
  public final void run() {
    new GameLoader(activity).startNewGame(
        activity.variant);
    activity.finish();
  }

  public RestartGameRunnable(SolitaireActivity solitaireActivity) {
    this.activity = solitaireActivity;
  }

  /**
   * Context {@link SolitaireActivity}.
   */
  public final SolitaireActivity activity;
}
