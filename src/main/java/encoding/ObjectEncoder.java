/*
 * Encoder for a class written as a JSON object; the context adds the braces.
 */
package encoding;

import java.io.IOException;

/** Writes an object's named fields through the context (context.add(name, value)). */
public interface ObjectEncoder<T> {
    void encode(T value, JsonWriterContext context) throws IOException;
}
