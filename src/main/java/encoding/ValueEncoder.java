/*
 * Encoder for a class written as one bare JSON value.
 */
package encoding;

import java.io.IOException;

/** Writes one plain value through the context (context.add(value)). */
public interface ValueEncoder<T> {
    void encode(T value, JsonWriterContext context) throws IOException;
}
