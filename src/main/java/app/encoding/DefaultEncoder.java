/*
 * Supplies the encoder used when no other encoder matches a type; its single encode method always
 * fails instead of producing output.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import com.google.firebase.encoders.ObjectEncoder;

public final class DefaultEncoder implements ObjectEncoder {
    public static final DefaultEncoder INSTANCE = new DefaultEncoder();

    // Fallback for types that have no registered encoder
    @Override
    public final void encode(Object obj, Object ctx) {
        // getCanonicalName returns null for anonymous and local classes, so their message reads
        // "null".
        throw new EncodingException(
                "Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
