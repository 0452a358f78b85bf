/*
 * Immutable wrapper for a list of requests.
 */
package proto;

import java.util.List;

public final class LogBatch {
    public final List<?> requests;

    public LogBatch(List<?> requests) {
        this.requests = requests;
    }
}
