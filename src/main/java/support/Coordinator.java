/*
 * Holds a listener that is told, through update, when the work it coordinates finishes.
 */
package support;

public class Coordinator {
    public final Listener listener;

    public Coordinator(Listener listener) {
        this.listener = listener;
    }

    /** Told when work it coordinates completes. */
    public interface Listener {
        void update();
    }
}
