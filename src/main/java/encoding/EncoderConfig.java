/*
 * What JsonWriterContext is built from: per-class object and value encoders, a fallback that
 * rejects unknown classes, and whether null fields are skipped.
 */
package encoding;

import errors.EncodingException;

import java.util.Map;

public final class EncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    // A class with no registered encoder can't be written.
    public final ObjectEncoder<Object> fallbackEncoder = (value, context) -> {
        // The canonical name is null for anonymous and local classes, so the message then says
        // "null".
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    };
    public final boolean ignoreNullValues;

    public EncoderConfig(Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.ignoreNullValues = ignoreNullValues;
    }
}
