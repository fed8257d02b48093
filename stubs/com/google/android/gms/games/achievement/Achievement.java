// Stand-in for Google Play Games services (not served; needs Google Play services): Achievement.
// The stand-in knows an achievement only by the id and state the app sent, so name, description
// and image urls are null.
package com.google.android.gms.games.achievement;

public final class Achievement {
    private final String id;
    private final int state;
    private final long xp;

    public Achievement(String id, int state, long xp) {
        this.id = id;
        this.state = state;
        this.xp = xp;
    }

    public String getAchievementId() {
        return id;
    }

    public String getName() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    /** 0 unlocked, 1 revealed, 2 hidden */
    public int getState() {
        return state;
    }

    public long getXpValue() {
        return xp;
    }

    public String getRevealedImageUrl() {
        return null;
    }

    public String getUnlockedImageUrl() {
        return null;
    }
}
