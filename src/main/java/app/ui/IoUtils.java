package app.ui;

import app.ads.Telemetry;

public final class IoUtils {
    /**
     * Closes a resource that may be null; a failure is reported to telemetry.
     */
    public static void close(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                Telemetry.logException(e);
            }
        }
    }

    /**
     * Closes a resource that may be null and ignores any failure.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
