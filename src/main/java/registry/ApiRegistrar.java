/*
 * Encodes outgoing messages as UTF-8 JSON text and decodes incoming ones back to plain Java
 * values, and serves as the codec for the messenger it holds. Strings, numbers, booleans and lists
 * travel as themselves. Any other object is sent as a long identifier taken from one identity map,
 * so every message shares that map's numbering.
 */
package registry;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import messaging.Codec;
import messaging.Messenger;

import org.json.JSONArray;
import org.json.JSONObject;

/** The WebView APIs' messenger and codec: JSON, with other objects sent as identifiers it keeps. */
public final class ApiRegistrar implements Codec {
    public final Messenger messenger;
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    public ApiRegistrar(Messenger messenger) {
        this.messenger = messenger;
    }

    public Codec getCodec() {
        return this;
    }

    // The same object always gets the same identifier.
    public synchronized long identifierOf(Object object) {
        // Identity, not equals, decides sameness, and a new identifier is the map size before
        // insertion, so the first three distinct objects get 0, 1 and 2.
        return identifiers.computeIfAbsent(object, o -> (long) identifiers.size());
    }

    @Override
    public ByteBuffer encode(Object message) {
        return ByteBuffer.wrap(toJson(message).toString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Object decode(ByteBuffer message) {
        return fromJson(codec.JsonCodec.decode(message));
    }

    private Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        if (value instanceof List<?> list) {
            JSONArray array = new JSONArray();
            for (Object item : list) {
                array.put(toJson(item));
            }
            return array;
        }
        // Maps, arrays and every other type land here and become their identifier, so a map
        // argument is never sent as a JSON object.
        return identifierOf(value);
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONArray array) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        // JSON objects pass through unchanged; only arrays and JSON null are converted.
        return value == JSONObject.NULL ? null : value;
    }
}
