// Stand-in for Google Play Games services (not served; needs Google Play services): the games scope.
package o5;

import com.google.android.gms.common.api.Scope;

public final class b_2 {
    public static final Scope a = new Scope("https://www.googleapis.com/auth/games_lite");

    private b_2() {
    }
}
