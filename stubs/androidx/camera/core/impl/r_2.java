// Stand-in for CameraX's ReadableConfig (obfuscated copy): a config read through the one that U() gives.
package androidx.camera.core.impl;

public interface r_2 extends I_2 {
    c_2 i = new c_2("camerax.core.i", Object.class);

    I_2 U();
}
