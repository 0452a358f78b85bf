/*
 * Builds PendingResult futures that are already complete: value is stored and done is set true
 * before the object is returned.
 */
package app.bridge;

import future.PendingResult;

public final class FutureUtil {
    private FutureUtil() {
    }

    /** A future already done with value. */
    public static PendingResult immediate(Object value) {
        PendingResult result = new PendingResult();
        result.value = value;
        result.done = true;
        return result;
    }
}
