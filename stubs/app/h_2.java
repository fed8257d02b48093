// Stand-in for the AndEngine game engine (not served): the debug log.
package app;

import android.util.Log;

public class h_2 {

    public static void k(String message, Throwable t) {
        Log.e("AndEngine", message, t);
    }
}
