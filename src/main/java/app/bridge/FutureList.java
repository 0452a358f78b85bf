/*
 * Keeps a ResultCompleter in a public field that callers assign directly.
 */
package app.bridge;

/** A future of a list; completer is set once. */
public class FutureList {
    public futures.ResultCompleter completer;
}
