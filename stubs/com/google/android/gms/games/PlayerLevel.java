// Stand-in for Google Play Games services (not served; needs Google Play services): one level of
// the player's XP scale.
package com.google.android.gms.games;

public final class PlayerLevel {
    private final int levelNumber;
    /** first XP total of the level */
    private final long minXp;
    /** first XP total of the next level */
    private final long maxXp;

    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
        this.levelNumber = levelNumber;
        this.minXp = minXp;
        this.maxXp = maxXp;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public long getMinXp() {
        return minXp;
    }

    public long getMaxXp() {
        return maxXp;
    }
}
