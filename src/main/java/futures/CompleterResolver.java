/*
 * Single-method hook taking a ResultCompleter and returning any object.
 */
package futures;

/** Attaches a completer to a future; returns a description of that future. */
public interface CompleterResolver {
    Object setFutureResult(ResultCompleter completer);
}
