// Stand-in for Google Play Games services (not served; needs Google Play services): the player's
// XP total with the current and next level.
package com.google.android.gms.games;

public final class PlayerLevelInfo {
    public final long currentXpTotal;
    public final PlayerLevel currentLevel;
    public final PlayerLevel nextLevel;

    public PlayerLevelInfo(long currentXpTotal, PlayerLevel currentLevel, PlayerLevel nextLevel) {
        this.currentXpTotal = currentXpTotal;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
    }
}
