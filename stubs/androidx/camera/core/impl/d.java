// Stand-in for a CameraX class made with a lock object, which it keeps.
package androidx.camera.core.impl;

public final class d {
    public final Object lock;

    public d(Object lock) {
        this.lock = lock;
    }
}
