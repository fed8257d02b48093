package app.ads;

import app.nav.GoogleSignInActivity;

import prefs.PreferenceStore;

public final class LeaderboardEntry implements Comparable<LeaderboardEntry> {
public final String id;
public final PreferenceStore store;
public int position;
public int tieBreak;

public LeaderboardEntry(String id, PreferenceStore store) {
		this.id = id;
		this.store = store;
		}

public String getDisplayName() {
		return store.getStringOrDefault(id + ".name" + ".remote", store.getString(id + ".name"));
		}

@Override
public int compareTo(LeaderboardEntry o) {
		int result = getRank() - o.getRank();
		if (result == 0) {
		result = tieBreak - o.tieBreak;
		}
		if (result == 0) {
		String name = getDisplayName();
		String otherName = o.getDisplayName();
		// The reference check covers both names being null and both being the same instance.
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
public int getRank() {
		return Math.min(
		store.getInt(id + ".state" + ".remote", 2),
		store.getInt(id + ".state", store.getBoolean(id + ".lock") ? 0 : 2));
		}

public boolean isPinned() {
		return getRank() == 0;
		}

public LeaderboardEntry setDescription(String description) {
		store.setString(id + ".description", description);
		return this;
		}

public LeaderboardEntry setName(String name) {
		store.setString(id + ".name", name);
		return this;
		}

public boolean sync(GoogleSignInActivity client) {
		boolean wasPinned = isPinned();
		// Local state 0 pins the entry before the unlock request. Returns true only when this call
		// changes the pinned state.
		store.setInt(id + ".state", 0);
		GamesHelper.withAchievementsClient(client, new UnlockAchievementConsumer(id), Telemetry::logApiError);
		return !wasPinned;
		}
}
