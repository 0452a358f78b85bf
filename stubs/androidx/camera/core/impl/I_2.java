// Stand-in for CameraX's Config (obfuscated copy): values kept by option and priority.
package androidx.camera.core.impl;

import java.util.Set;

public interface I_2 {
    Object E(c_2 option, H_2 priority);

    boolean q(c_2 option);

    // The highest priority set; e gives the value set there.
    H_2 d0(c_2 option);

    Object e(c_2 option);

    Set<c_2> p();

    void I(options.OptionFilter filter);

    Set<H_2> J(c_2 option);

    Object f0(c_2 option, Object defaultValue);
}
