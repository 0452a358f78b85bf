// Stand-in for CameraX's Config.Option (obfuscated copy): an option, known by its id, and the class of its value.
package androidx.camera.core.impl;

public final class c_2 {
    public final String id;
    public final Class<?> valueClass;

    public c_2(String id, Class<?> valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }
}
