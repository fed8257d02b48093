// Stand-in for Google Play Games services (not served; needs Google Play services): one level of
// the player's XP scale.
package com.google.android.gms.games;

public final class PlayerLevel {
    /** level number */
    public final int N;
    /** first XP total of the level */
    public final long O;
    /** first XP total of the next level */
    public final long P;

    public PlayerLevel(int levelNumber, long minXp, long maxXp) {
        this.N = levelNumber;
        this.O = minXp;
        this.P = maxXp;
    }
}
