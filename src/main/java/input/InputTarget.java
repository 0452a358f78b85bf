/*
 * Names a text input client by kind, framework or a platform view on a virtual or physical
 * display, and by integer id.
 */
package input;

/** The client that text input goes to. */
public class InputTarget {
    public enum Type {
        FRAMEWORK_CLIENT, VIRTUAL_DISPLAY_PLATFORM_VIEW, PHYSICAL_DISPLAY_PLATFORM_VIEW
    }

    public final Type type;
    public final int id;

    public InputTarget(Type type, int id) {
        this.type = type;
        this.id = id;
    }
}
