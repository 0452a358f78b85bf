// Stand-in for the Flutter engine's MethodCall: a method name and its arguments, as the Dart side sends them over a
// method channel.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    // A Map of named arguments, or null.
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // The argument of that name; null when there are no arguments.
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        // A JSONObject argument throws here; Flutter's MethodCall reads it too.
        return arguments == null ? null : (T) ((Map<?, ?>) arguments).get(key);
    }
}
