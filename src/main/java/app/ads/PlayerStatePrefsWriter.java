package app.ads;

import android.content.SharedPreferences;

import callback.PrefsEditorCallback;
import com.google.android.gms.games.achievement.Achievement;

/**
 * Writes the loaded's values under "<id>.<field>.remote" keys, separate from the local keys
 * AchievementEntry also reads.
 */
final class PlayerStatePrefsWriter implements PrefsEditorCallback {
private final AchievementEntry achievement;
private final Achievement loaded;

PlayerStatePrefsWriter(AchievementEntry achievement, Achievement loaded) {
		this.achievement = achievement;
		this.loaded = loaded;
		}

@Override
public void accept(Object o) {
		// Any argument other than an Editor throws ClassCastException.
		SharedPreferences.Editor editor = (SharedPreferences.Editor) o;
		editor.putString(achievement.id + ".name" + ".remote", loaded.getName());
		editor.putString(achievement.id + ".description" + ".remote", loaded.getDescription());
		editor.putInt(achievement.id + ".state" + ".remote", loaded.getState());
		editor.putLong(achievement.id + ".xp" + ".remote", loaded.getXpValue());
		editor.putString(achievement.id + ".revealed_url" + ".remote", loaded.getRevealedImageUrl());
		editor.putString(achievement.id + ".unlocked_url" + ".remote", loaded.getUnlockedImageUrl());
		}
}
