/*
 * Holds a Coordinator so that its listener can be reached later.
 */
package work;

import support.Coordinator;

public class ListenerHolder {
    public final Coordinator coordinator;

    public ListenerHolder(Coordinator coordinator) {
        this.coordinator = coordinator;
    }
}
