/*
 * Keeps the game screen's arguments in a map keyed "solitaireId" and "gameId" and converts them to
 * and from a Bundle; solitaireId is required when reading a Bundle, gameId is optional. equals
 * compares both key presence and value, while hashCode looks only at values.
 */
package solitaire.ui;

import android.os.Bundle;

import java.util.HashMap;

public class SolitaireActivityArgs {

  public String getSolitaireId() {
    return (String) values.get("solitaireId");
  }

  public String getGameId() {
    return (String) values.get("gameId");
  }

  public SolitaireActivityArgs() {
  }

  /**
   * The result always holds both keys: a missing gameId is stored as null, while a missing or null
   * solitaireId throws IllegalArgumentException.
   */
  public static SolitaireActivityArgs fromBundle(Bundle bundle) {
    SolitaireActivityArgs __result = new SolitaireActivityArgs();
    bundle.setClassLoader(SolitaireActivityArgs.class.getClassLoader());
    if (bundle.containsKey("solitaireId")) {
      String solitaireId;
      solitaireId = bundle.getString("solitaireId");
      if (solitaireId == null) {
        throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("solitaireId", solitaireId);
    } else {
      throw new IllegalArgumentException("Required argument \"solitaireId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("gameId")) {
      String gameId;
      gameId = bundle.getString("gameId");
      __result.values.put("gameId", gameId);
    } else {
      __result.values.put("gameId", null);
    }
    return __result;
  }

  /**
   * solitaireId is written only if present, but gameId is always written, as null when absent;
   * args from GameLoader.startNewGame, which puts only solitaireId, still yield a Bundle carrying
   * gameId = null.
   */
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (values.containsKey("solitaireId")) {
      String solitaireId = (String) values.get("solitaireId");
      __result.putString("solitaireId", solitaireId);
    }
    if (values.containsKey("gameId")) {
      String gameId = (String) values.get("gameId");
      __result.putString("gameId", gameId);
    } else {
      __result.putString("gameId", null);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || SolitaireActivityArgs.class != object.getClass()) {
      return false;
    }
    SolitaireActivityArgs that = (SolitaireActivityArgs) object;
    // Key presence matters: args with no gameId key and args holding gameId = null are unequal,
    // even though both return null from getGameId.
    if (values.containsKey("solitaireId") != that.values.containsKey("solitaireId")) {
      return false;
    }
    if (getSolitaireId() != null ? !getSolitaireId().equals(that.getSolitaireId()) : that.getSolitaireId() != null) {
      return false;
    }
    if (values.containsKey("gameId") != that.values.containsKey("gameId")) {
      return false;
    }
    if (getGameId() != null ? !getGameId().equals(that.getGameId()) : that.getGameId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two values with factor 31, a null counting as 0; since it uses nothing beyond
    // what equals checks, objects that are equal always share a hash.
    int result = 1;
    result = 31 * result + (getSolitaireId() != null ? getSolitaireId().hashCode() : 0);
    result = 31 * result + (getGameId() != null ? getGameId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SolitaireActivityArgs{"
        + "solitaireId=" + getSolitaireId()
        + ", gameId=" + getGameId()
        + "}";
  }

  /**
   * Copies the map without any checks.
   */
  public SolitaireActivityArgs(HashMap map) {
    values.putAll(map);
  }

  public final HashMap values = new HashMap();

}
