// Stand-in for CameraX's ReadableConfig: a config read through the one that getConfig() gives.
package androidx.camera.core.impl;

public interface ReadableConfig extends Config {
    Option i = new Option("camerax.core.i", Object.class);

    Config getConfig();
}
