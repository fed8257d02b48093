/*
 * Given the SharedPreferences.Editor passed in by the store's edit, copies six fields of a Play
 * Games Achievement into prefs keyed by the entry's id. AchievementSyncConsumer runs it before
 * reading the entry's state, so the remote copy is saved whatever the later comparison decides.
 */
package app.ads;

import android.content.SharedPreferences;

import callback.PrefsEditorCallback;
import com.google.android.gms.games.achievement.Achievement;

/**
 * Writes the remote's values under "<id>.<field>.remote" keys, separate from the local keys
 * AchievementEntry also reads.
 */
final class PlayerStatePrefsWriter implements PrefsEditorCallback {
private final AchievementEntry achievement;
private final Achievement remote;

PlayerStatePrefsWriter(AchievementEntry achievement, Achievement remote) {
		this.achievement = achievement;
		this.remote = remote;
		}

@Override
public void accept(Object o) {
		SharedPreferences.Editor editor = (SharedPreferences.Editor) o;
		// Keys are id, field and ".remote" joined, so an entry with id "x" stores its name under
		// "x.name.remote".
		editor.putString(achievement.id + ".name" + ".remote", remote.getName());
		editor.putString(achievement.id + ".description" + ".remote", remote.getDescription());
		editor.putInt(achievement.id + ".state" + ".remote", remote.getState());
		editor.putLong(achievement.id + ".xp" + ".remote", remote.getXpValue());
		editor.putString(achievement.id + ".revealed_url" + ".remote", remote.getRevealedImageUrl());
		editor.putString(achievement.id + ".unlocked_url" + ".remote", remote.getUnlockedImageUrl());
		}
}
