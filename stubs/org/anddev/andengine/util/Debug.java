// Stand-in for the AndEngine game engine (not served): the debug log.
package org.anddev.andengine.util;

import android.util.Log;

public class Debug {

    public static void e(String message, Throwable t) {
        Log.e("AndEngine", message, t);
    }
}
