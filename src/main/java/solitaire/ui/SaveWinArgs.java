package solitaire.ui;

import java.util.HashMap;

/**
 * The arguments of the win screen: solitaireId, credits, duration, gameScore and achievements.
 */
public class SaveWinArgs {

  public final HashMap values = new HashMap();

  public SaveWinArgs(HashMap map) {
    values.putAll(map);
  }
}
