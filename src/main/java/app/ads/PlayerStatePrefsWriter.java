package app.ads;

import android.content.SharedPreferences;

import callback.PrefsEditorCallback;

/**
 * Writes the remote's values under "<id>.<field>.remote" keys, separate from the local keys
 * Achievement also reads.
 */
final class PlayerStatePrefsWriter implements PrefsEditorCallback {
private final Achievement achievement;
private final s5.a_2 remote;

PlayerStatePrefsWriter(Achievement achievement, s5.a_2 remote) {
		this.achievement = achievement;
		this.remote = remote;
		}

@Override
public void accept(Object o) {
		// Any argument other than an Editor throws ClassCastException.
		SharedPreferences.Editor editor = (SharedPreferences.Editor) o;
		editor.putString(achievement.id + ".name" + ".remote", remote.y());
		editor.putString(achievement.id + ".description" + ".remote", remote.i());
		editor.putInt(achievement.id + ".state" + ".remote", remote.getState());
		editor.putLong(achievement.id + ".xp" + ".remote", remote.V0());
		editor.putString(achievement.id + ".revealed_url" + ".remote", remote.getRevealedImageUrl());
		editor.putString(achievement.id + ".unlocked_url" + ".remote", remote.getUnlockedImageUrl());
		}
}
