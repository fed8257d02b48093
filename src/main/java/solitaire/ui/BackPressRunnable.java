/*
 * Runs the back action for the game screen through the activity's OnBackPressedDispatcher. Any
 * enabled back callbacks get their turn before the default handling, just as with the back key.
 */
package solitaire.ui;

import androidx.activity.ComponentActivity;

import it.garromex.game.solitaire.activity.SolitaireActivity;

public final class BackPressRunnable implements Runnable {

  @Override
  public final void run() {
    ComponentActivity activity = this.activity;
    // Goes back as the back key does.
    activity.getOnBackPressedDispatcher().onBackPressed();
  }

  public BackPressRunnable(SolitaireActivity solitaireActivity) {
    this.activity = solitaireActivity;
  }

  /**
   * Context {@link SolitaireActivity}.
   */
  public final SolitaireActivity activity;
}
