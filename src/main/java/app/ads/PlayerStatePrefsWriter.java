package app.ads;

import android.content.SharedPreferences;

import callback.PrefsEditorCallback;

/**
 * Writes the loaded's values under "<id>.<field>.remote" keys, separate from the local keys
 * Achievement also reads.
 */
final class PlayerStatePrefsWriter implements PrefsEditorCallback {
private final Achievement achievement;
private final s5.a_2 loaded;

PlayerStatePrefsWriter(Achievement achievement, s5.a_2 loaded) {
		this.achievement = achievement;
		this.loaded = loaded;
		}

@Override
public void accept(Object o) {
		// Any argument other than an Editor throws ClassCastException.
		SharedPreferences.Editor editor = (SharedPreferences.Editor) o;
		editor.putString(achievement.id + ".name" + ".remote", loaded.y());
		editor.putString(achievement.id + ".description" + ".remote", loaded.i());
		editor.putInt(achievement.id + ".state" + ".remote", loaded.getState());
		editor.putLong(achievement.id + ".xp" + ".remote", loaded.V0());
		editor.putString(achievement.id + ".revealed_url" + ".remote", loaded.getRevealedImageUrl());
		editor.putString(achievement.id + ".unlocked_url" + ".remote", loaded.getUnlockedImageUrl());
		}
}
