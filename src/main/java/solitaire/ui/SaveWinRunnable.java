/*
 * Finishes a won game: deletes its saved row, logs a level_up event, adds the win and the earned
 * credits to locally stored user counters, starts a user-context sync, then opens
 * SolitaireWinActivity with the result and closes the game screen.
 */
package solitaire.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;

import app.ads.NoOpRunnable;
import app.ads.Telemetry;
import app.ads.UserContextStore;
import app.db.Database;

import game.solitaire.GameAnalytics;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.activity.SolitaireActivity;
import it.garromex.game.solitaire.activity.SolitaireWinActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import prefs.PreferenceStore;

/**
 * Registra la vittoria e avvia {@link SolitaireWinActivity}.
 */
public final class SaveWinRunnable implements Runnable {

	@Override
	public final void run() {

		Database database = SolitaireApplication.getDatabase();

		String gameId = activity.gameId;
		long duration = activity.duration;

		// La partita vinta non va più ripresa.
		database.database.delete("GAME", "SOLITAIRE_ID=? AND _ID=?",
				new String[]{solitaireId, gameId});

		String levelName = GameAnalytics.getLevelName(solitaireId);
		// Integer division drops the remainder: a duration of 95500 ms is logged as level_time 95.
		final long totalSeconds = duration / 1000;
		android.os.Bundle bundle = new android.os.Bundle();
		bundle.putString("level_name", levelName);
		bundle.putLong("level_time", totalSeconds);
		bundle.putLong("level_points", points);
		Telemetry.logEvent("level_up", bundle);

		PreferenceStore userContextPrefs = UserContextStore.userContextPrefs;
		// The map starts empty, so the get calls below find nothing: the won-games entry becomes 1
		// and USER_CREDIT becomes credits, which are deltas to add, not totals.
		Map<String, Integer> contextMap = new HashMap<>(5);

		final String wonGamesKey = "SOLITAIRE_" + solitaireId + "_WON_GAMES";
		Integer integer = contextMap.get(wonGamesKey);
		integer = integer != null ? integer + 1 : 1;
		contextMap.put(wonGamesKey, integer);
		Integer userCredit = contextMap.get("USER_CREDIT");
		contextMap.put("USER_CREDIT", userCredit == null ? credits : userCredit + credits);
		PreferenceStore localPrefs = UserContextStore.userContextLocalPrefs;
		// Locking the store makes each read-add-write one step against other code that locks the
		// same object; for example a stored USER_CREDIT of 40 plus 15 earned credits is written as
		// 55.
		synchronized (localPrefs) {
			// Somma i valori a quelli già salvati.
			SharedPreferences.Editor editor = localPrefs.preferences.edit();
			for (Map.Entry<String, Integer> entry : contextMap.entrySet()) {
				String key = entry.getKey();
				int value = entry.getValue();
				editor.putInt(key, UserContextStore.userContextLocalPrefs.getInt(key, 0) + value);
			}
			// apply updates the in-memory values at once and writes to disk in the background, so
			// later reads see the new totals.
			editor.apply();
		}
		contextMap.clear();

		// The sync is started with a no-op callback, so nothing waits for it before the win screen
		// opens.
		UserContextStore.syncUserContext(NoOpRunnable.INSTANCE);
		long gameDuration = activity.duration;
		HashMap<String, Object> winArgs = new HashMap<>();
		// This check comes after the delete, the event and the counter updates, so a null
		// solitaireId throws only after those have run.
		if (solitaireId == null) {
			throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
		}
		winArgs.put("solitaireId", solitaireId);
		winArgs.put("credits", credits);
		winArgs.put("duration", gameDuration);
		winArgs.put("gameScore", gameScore);
		winArgs.put("achievements", achievements);
		// All five keys are put above, so each value below is read back with a cast matching how
		// it was stored: credits as Integer, duration as Long.
		SaveWinArgs saveWinArgs = new SaveWinArgs(winArgs);
		Bundle completeIntentBundle = new Bundle();
		if (saveWinArgs.values.containsKey("solitaireId")) {
			completeIntentBundle.putString("solitaireId", (String) saveWinArgs.values.get("solitaireId"));
		}
		if (saveWinArgs.values.containsKey("gameScore")) {
			GameScore value = (GameScore) saveWinArgs.values.get("gameScore");
			// A null score is stored with putParcelable whatever GameScore's type; a non-null one
			// goes in as Parcelable or Serializable depending on which interface GameScore
			// implements, and otherwise throws UnsupportedOperationException.
			if (Parcelable.class.isAssignableFrom(GameScore.class)
					|| value == null) {
				completeIntentBundle.putParcelable("gameScore", Parcelable.class.cast(value));
			} else if (Serializable.class.isAssignableFrom(GameScore.class)) {
				completeIntentBundle.putSerializable("gameScore", Serializable.class.cast(value));
			} else {
				throw new UnsupportedOperationException(GameScore.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
			}
		} else {
			completeIntentBundle.putSerializable("gameScore", null);
		}
		if (saveWinArgs.values.containsKey("credits")) {
			completeIntentBundle.putInt("credits", (Integer) saveWinArgs.values.get("credits"));
		}
		if (saveWinArgs.values.containsKey("duration")) {
			completeIntentBundle.putLong("duration", (Long) saveWinArgs.values.get("duration"));
		}
		if (saveWinArgs.values.containsKey("achievements")) {
			completeIntentBundle.putStringArray("achievements", (String[]) saveWinArgs.values.get("achievements"));
		} else {
			completeIntentBundle.putStringArray("achievements", null);
		}
		activity.startActivity(new Intent(activity, SolitaireWinActivity.class)
				.putExtras(completeIntentBundle));
		// Finishing after startActivity keeps the won game's screen from staying behind the win
		// screen.
		activity.finish();
	}

	public SaveWinRunnable(SolitaireActivity solitaireActivity, String solitaireId, int credits, int points, GameScore gameScore, String[] achievements) {
		this.activity = solitaireActivity;
		this.solitaireId = solitaireId;
		this.credits = credits;
		this.points = points;
		this.gameScore = gameScore;
		this.achievements = achievements;
	}

	public final String[] achievements;
	public final String solitaireId;
	public final GameScore gameScore;

	/**
	 * Context {@link SolitaireActivity}.
	 */
	public final SolitaireActivity activity;
	public final int credits;
	public final int points;

}
