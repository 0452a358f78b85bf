// Stand-in for the CameraX value type held by an observable's result; only printed.
package androidx.camera.core.impl;

public interface w_2 {
}
