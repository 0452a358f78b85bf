/*
 * Mutable fields with no locking; FutureUtil sets value, then done.
 */
package future;

/** A future: value is valid once done. */
public class PendingResult {
    public boolean done;
    public Object value;
}
