/*
 * Holds the encoder registry: one map for object encoders, one for value encoders, a fallback
 * encoder and a null-handling flag. Registration calls chain by returning the config. Each call
 * puts the type into one map and removes it from the other, so a type lives in at most one map and
 * the latest call decides its kind. A value encoder for Date is registered on construction,
 * writing dates as UTC ISO-8601 text.
 */
package app.encoding;


import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class EncoderConfig
        implements com.google.firebase.encoders.config.EncoderConfig<EncoderConfig> {

    public static final class DateEncoder implements ValueEncoder {

        public static final DateFormat DATE_FORMAT;

        static {
            // Writes the millisecond and a literal Z, so Date(0) becomes
            // "1970-01-01T00:00:00.000Z".
            DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // The literal Z claims UTC, so the format must run in UTC; the default zone would
            // print local times with a wrong suffix.
            DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object obj, Object ctx) throws IOException {
            // Any non-Date value reaching this encoder throws ClassCastException here.
            Date date = (Date) obj;
            ((ValueEncoderContext) ctx).add(DATE_FORMAT.format(date));
        }
    }

    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();

    /**
     * Used for types found in neither map; the default throws for every type.
     */
    public ObjectEncoder<Object> fallbackEncoder = DefaultEncoder.INSTANCE;
    public boolean ignoreNullValues = false;

    public EncoderConfig() {
        // Built-in value encoders
        // The map is still empty here; the remove keeps the one-map rule if the order changes.
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @Override
    public EncoderConfig registerEncoder(Class type, ObjectEncoder enc) {
        objectEncoders.put(type, enc);
        valueEncoders.remove(type); // Ensures the latest registered encoder takes precedence

        return this;
    }

    @Override
    public EncoderConfig registerEncoder(Class type, ValueEncoder enc) {
        valueEncoders.put(type, enc);
        // Same exclusivity as the object overload, in the other direction: a value encoder
        // replaces an earlier object encoder for the type.
        objectEncoders.remove(type);

        return this;
    }
}
