/*
 * Writes values as JSON through android.util.JsonWriter. add(Object) goes by type: null and basic
 * types directly, Collections as arrays, Maps as objects, then a registered object encoder inside
 * braces, a value encoder bare, or the fallback. Encoders call add back, so nesting recurses.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class JsonWriterContext {
    public final JsonWriter writer;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonWriterContext(Writer out, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.writer = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonWriterContext add(String name, Object value) throws IOException {
        // Skipped before the name is written, so no key is left dangling; null elements of arrays
        // are still written as null.
        if (value == null && ignoreNullValues) {
            return this;
        }
        writer.name(name);
        return add(value);
    }

    @SuppressWarnings("unchecked")
    public JsonWriterContext add(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf: key 1 becomes "1", a null key "null".
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            writer.endObject();
        } else if (objectEncoders.containsKey(value.getClass())) {
            writer.beginObject();
            ((ObjectEncoder<Object>) objectEncoders.get(value.getClass())).encode(value, this);
            writer.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((ValueEncoder<Object>) valueEncoders.get(value.getClass())).encode(value, this);
        } else {
            // With EncoderConfig's fallback this throws EncodingException.
            fallbackEncoder.encode(value, this);
        }
        return this;
    }

    public void finish() throws IOException {
        // Flush only: neither the writer nor out is closed.
        writer.flush();
    }
}
