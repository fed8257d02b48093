// Stand-in for Google Play Games services (not served; needs Google Play services):
// AchievementsClient. Unlocks and reveals are kept in memory for the process, and load answers
// with every achievement sent so far.
package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AchievementsClient {
    static final int UNLOCKED = 0;
    static final int REVEALED = 1;
    /** XP each unlocked achievement gives */
    static final long XP_PER_ACHIEVEMENT = 100;

    /** achievement id to state */
    private static final Map<String, Integer> states = new LinkedHashMap<>();

    private static synchronized void lowerState(String id, int state) {
        Integer old = states.get(id);
        states.put(id, old == null ? state : Math.min(old, state));
    }

    static synchronized long unlockedXp() {
        long xp = 0;
        for (int state : states.values()) {
            if (state == UNLOCKED) {
                xp += XP_PER_ACHIEVEMENT;
            }
        }
        return xp;
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        List<Achievement> list = new ArrayList<>();
        synchronized (AchievementsClient.class) {
            for (Map.Entry<String, Integer> entry : states.entrySet()) {
                list.add(new Achievement(entry.getKey(), entry.getValue(), XP_PER_ACHIEVEMENT));
            }
        }
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(list)));
    }

    /** reveals; an unlocked achievement stays unlocked */
    public Task<Void> revealImmediate(String id) {
        lowerState(id, REVEALED);
        return Tasks.forResult(null);
    }

    public Task<Void> unlockImmediate(String id) {
        lowerState(id, UNLOCKED);
        return Tasks.forResult(null);
    }
}
