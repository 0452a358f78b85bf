/*
 * Parses a JSON reply body into the wait before the next request, in milliseconds.
 */
package proto;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.util.stream.Collectors;

public final class LogResponse {
    public final long nextRequestMillis;

    public LogResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    // A reply without the key asks for no wait (0).
    public static LogResponse parse(BufferedReader reader) throws JSONException {
        // Reads the whole body, lines joined by newlines; malformed JSON throws JSONException.
        JSONObject json = new JSONObject(reader.lines().collect(Collectors.joining("\n")));
        // A value that can't be read as a number also yields 0.
        return new LogResponse(json.optLong("nextRequestWaitMillis"));
    }
}
