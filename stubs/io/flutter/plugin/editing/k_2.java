// Stand-in for the Flutter engine's text-input plugin: the kind of input client (InputTarget.Type).
package io.flutter.plugin.editing;

public enum k_2 {
    FRAMEWORK_CLIENT, VIRTUAL_DISPLAY_PLATFORM_VIEW, PHYSICAL_DISPLAY_PLATFORM_VIEW
}
