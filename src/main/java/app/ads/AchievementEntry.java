/*
 * Keeps one achievement's name, description and state in a preference store under keys built from
 * its id, where remote-suffixed keys are read alongside the local ones. State 0 counts as
 * unlocked. Entries sort by state, then tieBreak, then display name with a null name first. unlock
 * writes local state 0 before the Play Games unlock request.
 */
package app.ads;

import app.nav.GoogleSignInActivity;

import prefs.PreferenceStore;

public final class AchievementEntry implements Comparable<AchievementEntry> {
public final String id;
public final PreferenceStore store;
public int iconRes;
public int tieBreak;

public AchievementEntry(String id, PreferenceStore store) {
		this.id = id;
		this.store = store;
		}

public String getDisplayName() {
		return store.getStringOrDefault(id + ".name" + ".remote", store.getString(id + ".name"));
		}

@Override
public int compareTo(AchievementEntry o) {
		int result = getState() - o.getState();
		if (result == 0) {
		result = tieBreak - o.tieBreak;
		}
		if (result == 0) {
		String name = getDisplayName();
		String otherName = o.getDisplayName();
		// Reference equality also covers both names being null; equal non-null names fall through
		// to compareTo, which returns 0.
		if (name == otherName) {
		result = 0;
		} else if (name == null) {
		result = -1;
		} else if (otherName == null) {
		result = 1;
		} else {
		result = name.compareTo(otherName);
		}
		}
		return result;
		}

/// the lower of the remote and the local state
public int getState() {
		// Missing keys default to 2 remote and, locally, 0 when the lock flag is set, else 2; with
		// nothing stored and the flag unset, min(2, 2) gives 2.
		return Math.min(
		store.getInt(id + ".state" + ".remote", 2),
		store.getInt(id + ".state", store.getBoolean(id + ".lock") ? 0 : 2));
		}

public boolean isUnlocked() {
		return getState() == 0;
		}

public AchievementEntry setDescription(String description) {
		store.setString(id + ".description", description);
		return this;
		}

public AchievementEntry setName(String name) {
		store.setString(id + ".name", name);
		return this;
		}

public boolean unlock(GoogleSignInActivity client) {
		boolean wasUnlocked = isUnlocked();
		// Local state 0 unlocks the entry before the unlock request. Returns true only when this call
		// changes the unlocked state.
		store.setInt(id + ".state", 0);
		GamesHelper.withAchievementsClient(client, new UnlockAchievementConsumer(id), Telemetry::logApiError);
		return !wasUnlocked;
		}
}
