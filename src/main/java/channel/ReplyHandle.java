/*
 * Answers a method call with a value or with a coded error.
 */
package channel;

/** The reply of a method call. */
public interface ReplyHandle {
    void success(Object result);

    void error(String code, String message, Object details);
}
