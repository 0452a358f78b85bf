package input;

import io.flutter.plugin.editing.k_2;

/** The client that text input goes to. */
public class InputTarget {
    public final k_2 type;
    public final int id;

    public InputTarget(k_2 type, int id) {
        this.type = type;
        this.id = id;
    }
}
