// Stand-in for Google Play Games services (not served; needs Google Play services): Player. This
// host has one local player; its level follows the XP of the achievements it has unlocked.
package com.google.android.gms.games;

public final class Player {
    static final String LOCAL_ID = "local";
    static final long XP_PER_LEVEL = 1000;

    private final PlayerLevelInfo levelInfo;

    private Player(PlayerLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    /** the local player as it stands now */
    static Player local() {
        long xp = AchievementsClient.unlockedXp();
        int level = (int) (xp / XP_PER_LEVEL) + 1;
        PlayerLevel current = new PlayerLevel(level, (level - 1) * XP_PER_LEVEL, level * XP_PER_LEVEL);
        PlayerLevel next = new PlayerLevel(level + 1, level * XP_PER_LEVEL, (level + 1) * XP_PER_LEVEL);
        return new Player(new PlayerLevelInfo(xp, current, next));
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getDisplayName() {
        return "Player";
    }

    public String getTitle() {
        return "Local player";
    }

    public PlayerLevelInfo getLevelInfo() {
        return levelInfo;
    }
}
