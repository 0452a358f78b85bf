// Stand-in for CameraX's Config.OptionPriority (obfuscated copy): the earlier constant wins.
package androidx.camera.core.impl;

public enum H_2 {
    ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
}
