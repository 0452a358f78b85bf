/*
 * Maps one input to a PendingResult future, done now or later.
 */
package app.bridge;

public interface AsyncTransform {
    future.PendingResult apply(Object input);
}
