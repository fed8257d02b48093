package solitaire.ui;

import androidx.activity.ComponentActivity;

import it.garromex.game.solitaire.activity.SolitaireActivity;

public final class ActivityTaskRunnable implements Runnable {

  @Override
  public final void run() {
    ComponentActivity activity = this.activity;
    // Reads the activity's T when run, so it sees the value current at that moment.
    activity.T.b();
  }

  public ActivityTaskRunnable(SolitaireActivity solitaireActivity) {
    this.activity = solitaireActivity;
  }

  /**
   * Context {@link SolitaireActivity}.
   */
  public final SolitaireActivity activity;
}
