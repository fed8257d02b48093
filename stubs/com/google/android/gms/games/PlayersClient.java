// Stand-in for Google Play Games services (not served; needs Google Play services): PlayersClient.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    /** the signed-in player */
    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(Player.local());
    }
}
