/*
 * Supplies a lazily created shared clock that reads the wall time in milliseconds and in whole
 * seconds.
 */
package app.util;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class Clock {
    public static final long HOUR_SECONDS =
            TimeUnit.HOURS.toSeconds(1);

    /**
     * Matches an entire input that is an "A" followed by exactly 38 word characters or hyphens.
     */
    public static final Pattern KEY_PATTERN =
            Pattern.compile("\\AA[\\w-]{38}\\z");

    /**
     * Singleton instance
     */
    public static Clock instance;

    /**
     * Create a new clock.
     */
    public Clock() {
    }

    public static Clock getInstance() {
        if (instance == null) {
            instance = new Clock();
        }

        return instance;
    }

    /**
     * Get current time in epoch seconds
     *
     * @return Epoch seconds
     */
    public long getSeconds() {
        // The conversion truncates, so 1999 ms gives 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(getMillis());
    }

    public long getMillis() {
        return System.currentTimeMillis();
    }
}
