package app.ads;

import android.content.SharedPreferences;

import callback.PrefsEditorCallback;
import com.google.android.gms.games.achievement.Achievement;

/**
 * Writes the player's values under "<id>.<field>.remote" keys, separate from the local keys
 * LeaderboardEntry also reads.
 */
final class PlayerStatePrefsWriter implements PrefsEditorCallback {
private final LeaderboardEntry leaderboardEntry;
private final Achievement player;

PlayerStatePrefsWriter(LeaderboardEntry leaderboardEntry, Achievement player) {
		this.leaderboardEntry = leaderboardEntry;
		this.player = player;
		}

@Override
public void accept(Object o) {
		// Any argument other than an Editor throws ClassCastException.
		SharedPreferences.Editor editor = (SharedPreferences.Editor) o;
		editor.putString(leaderboardEntry.id + ".name" + ".remote", player.getName());
		editor.putString(leaderboardEntry.id + ".description" + ".remote", player.getDescription());
		editor.putInt(leaderboardEntry.id + ".state" + ".remote", player.getState());
		editor.putLong(leaderboardEntry.id + ".xp" + ".remote", player.getXpValue());
		editor.putString(leaderboardEntry.id + ".revealed_url" + ".remote", player.getRevealedImageUrl());
		editor.putString(leaderboardEntry.id + ".unlocked_url" + ".remote", player.getUnlockedImageUrl());
		}
}
