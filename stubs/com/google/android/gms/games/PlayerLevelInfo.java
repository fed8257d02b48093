// Stand-in for Google Play Games services (not served; needs Google Play services): the player's
// XP total with the current and next level.
package com.google.android.gms.games;

public final class PlayerLevelInfo {
    /** XP total */
    public final long N;
    public final PlayerLevel P;
    public final PlayerLevel Q;

    public PlayerLevelInfo(long currentXpTotal, PlayerLevel currentLevel, PlayerLevel nextLevel) {
        this.N = currentXpTotal;
        this.P = currentLevel;
        this.Q = nextLevel;
    }
}
