// Stand-in for Google Play Games services (not served; needs Google Play services): the factory of
// the games clients. All clients answer from the one in-memory store of this process.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    private Games() {
    }

    public static r5.n_2 getPlayersClient(Context context, GoogleSignInAccount account) {
        return new r5.n_2();
    }

    public static r5.h_2 getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new r5.h_2();
    }

    public static r5.a_2 getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new r5.a_2();
    }

    public static SnapshotsClient getSnapshotsClient(Context context, GoogleSignInAccount account) {
        return new SnapshotsClient();
    }
}
