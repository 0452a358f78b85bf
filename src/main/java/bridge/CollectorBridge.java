/*
 * Delegates every emit, value and continuation alike, to the wrapped collector.
 */
package bridge;

import coroutine.ResumeHandle;
import stream.StreamCollector;

/** Forwards what a flow emits to the wrapped collector (kind 0, the only one used). */
public class CollectorBridge implements StreamCollector {
    private final StreamCollector collector;

    public CollectorBridge(StreamCollector collector, int kind) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, ResumeHandle continuation) {
        // The inner result is returned as is, suspended marker included, so a source like
        // SourceFlow stops at it.
        return collector.emit(value, continuation);
    }
}
