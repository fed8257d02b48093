package app.encoding;


import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import t8.d_2;
import t8.f_2;
import t8.g_2;
import u8.b_2;

/**
 * Rule: a type has an encoder in at most one of the two maps, and the one registered last wins.
 */
public final class EncoderConfig implements b_2 {

    public static final class DateEncoder implements f_2 {

        public static final DateFormat DATE_FORMAT;

        static {
            // UTC with milliseconds, e.g. epoch 0 formats as "1970-01-01T00:00:00.000Z". Locale.US
            // keeps digits ASCII whatever the device locale is.
            DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void a(Object obj, Object ctx) throws IOException {
            Date date = (Date) obj;
            ((g_2) ctx).c(DATE_FORMAT.format(date));
        }
    }

    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public final Map<Class<?>, d_2<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, f_2<?>> valueEncoders = new HashMap<>();

    public d_2<Object> fallbackEncoder = DefaultEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public EncoderConfig() {
        // Built-in value encoders
        valueEncoders.put(String.class, StringEncoder.INSTANCE);
        // The map is still empty here; the remove keeps the one-map rule if the order changes.
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BooleanEncoder.INSTANCE);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @Override
    public b_2 a(Class type, d_2 enc) {
        objectEncoders.put(type, enc);
        valueEncoders.remove(type); // Ensures the latest registered encoder takes precedence

        return this;
    }
}
