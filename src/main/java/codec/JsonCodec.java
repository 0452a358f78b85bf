/*
 * Decodes UTF-8 JSON bytes into org.json values; a null buffer gives null.
 */
package codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONTokener;

/** JSON in UTF-8. */
public final class JsonCodec {

    public static Object decode(ByteBuffer buffer) {
        if (buffer == null) {
            return null;
        }
        // Reads from the buffer's position to its limit and moves the position, so the buffer is
        // consumed.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try {
            return new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }
}
