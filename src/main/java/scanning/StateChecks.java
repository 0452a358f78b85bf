/*
 * Throws IllegalStateException carrying the given message when the condition is false, and
 * otherwise returns without effect.
 */
package scanning;

public final class StateChecks {
    private StateChecks() {
    }

    public static void ensure(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
