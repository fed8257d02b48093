// Stand-in for Google Play Games services (not served; needs Google Play services): Player. This
// host has one local player; its level follows the XP of the achievements it has unlocked.
package r5;

import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;

public final class i_2 {
    static final String LOCAL_ID = "local";
    static final long XP_PER_LEVEL = 1000;

    private final PlayerLevelInfo levelInfo;

    private i_2(PlayerLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    /** the local player as it stands now */
    static i_2 local() {
        long xp = a_2.unlockedXp();
        int level = (int) (xp / XP_PER_LEVEL) + 1;
        PlayerLevel current = new PlayerLevel(level, (level - 1) * XP_PER_LEVEL, level * XP_PER_LEVEL);
        PlayerLevel next = new PlayerLevel(level + 1, level * XP_PER_LEVEL, (level + 1) * XP_PER_LEVEL);
        return new i_2(new PlayerLevelInfo(xp, current, next));
    }

    public String getIconImageUrl() {
        return null;
    }

    /** display name */
    public String s() {
        return "Player";
    }

    public String getTitle() {
        return "Local player";
    }

    /** level info */
    public PlayerLevelInfo g1() {
        return levelInfo;
    }
}
