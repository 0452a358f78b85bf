/*
 * Receives the result of an operation that finished successfully.
 */
package callback;

public interface SuccessCallback {
    void onComplete(Object result);
}
