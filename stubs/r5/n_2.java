// Stand-in for Google Play Games services (not served; needs Google Play services): PlayersClient.
package r5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class n_2 {
    /** the signed-in player */
    public Task<i_2> i() {
        return Tasks.forResult(i_2.local());
    }
}
