/*
 * Lets an opaque handler object be used as any interface, through a dynamic proxy.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryAdapter {

    // An instance of the interface whose calls go to the WebView APK's handler.
    public static Object cast(Class<?> type, Object invocationHandler) {
        // Throws ClassCastException unless the object is an InvocationHandler.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (InvocationHandler) invocationHandler);
    }
}
