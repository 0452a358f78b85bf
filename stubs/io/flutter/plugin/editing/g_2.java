// Stand-in for the Flutter engine's MethodCall (an obfuscated copy): a method name and its arguments, as the Dart
// side sends them over a method channel.
package io.flutter.plugin.editing;

import java.util.Map;

public final class g_2 {
    // The method name.
    public final Object L;
    // A Map of named arguments, or null.
    public final Object arguments;

    public g_2(String method, Object arguments) {
        this.L = method;
        this.arguments = arguments;
    }

    // The argument of that name; null when there are no arguments.
    public Object p(String key) {
        return arguments == null ? null : ((Map) arguments).get(key);
    }
}
