/*
 * Receives each value of a stream, with a continuation for resuming after a suspension.
 */
package stream;

import coroutine.ResumeHandle;

/** Takes a flow's values; emit returns SuspendState.COROUTINE_SUSPENDED when it suspends. */
public interface StreamCollector {
    Object emit(Object value, ResumeHandle continuation);
}
