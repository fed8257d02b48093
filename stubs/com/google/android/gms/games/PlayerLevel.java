// Stand-in for Google Play Games services (not served; needs Google Play services): one level of
// the player's XP scale.
package com.google.android.gms.games;

public final class PlayerLevel {
    public final int levelNumber;
    /** first XP total of the level */
    public final long minXp;
    /** first XP total of the next level */
    public final long maxXp;

    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
        this.levelNumber = levelNumber;
        this.minXp = minXp;
        this.maxXp = maxXp;
    }
}
