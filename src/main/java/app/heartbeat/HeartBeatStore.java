/*
 * Keeps, per tag, the time of the last recorded heart beat in private shared preferences and
 * reports whether a new time falls on a different calendar day.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStore {
    /**
     * Day, month, year and zone name only; the time of day is dropped, so two times on the same
     * local day format equal.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public final SharedPreferences prefs;
    public static HeartBeatStore instance = null;

    public HeartBeatStore(Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }

    public synchronized boolean recordHeartBeat(String heartBeatTag, long dateInMs) {

        if(this.prefs.contains(heartBeatTag)) {
            long previousDate = this.prefs.getLong(heartBeatTag, -1L);
            String previousDay = DATE_FORMAT.format(new Date(previousDate));
            String currentDay = DATE_FORMAT.format(new Date(dateInMs));

            // Example: stored 23:50 and now 00:10 the next day give different strings, so the new
            // time is stored and true returned.
            if(previousDay.equals(currentDay)) {
                return false;
            } else {
                this.prefs.edit().putLong(heartBeatTag, dateInMs).apply();
                return true;
            }
        } else {
            this.prefs.edit().putLong(heartBeatTag, dateInMs).apply();
            return true;
        }
    }
}
