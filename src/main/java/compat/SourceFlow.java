/*
 * A cold flow over a fixed array: each process call sends the values in order to the collector,
 * passing the caller's continuation unchanged.
 */
package compat;

import coroutine.ResumeHandle;
import intrinsic.SuspendState;
import stream.DataStream;
import stream.StreamCollector;

/** A flow of the given values. */
public class SourceFlow implements DataStream {
    public final Object[] values;

    public SourceFlow(Object... values) {
        this.values = values;
    }

    /** Returns what the last emit returned (Unit when none), or the suspended marker at once. */
    @Override
    public Object process(StreamCollector collector, ResumeHandle continuation) {
        Object result = lang.UnitResult.instance;
        for (Object value : values) {
            result = collector.emit(value, continuation);
            // At the first suspension the marker is returned; later values are not sent by this
            // call.
            if (result == SuspendState.COROUTINE_SUSPENDED) {
                break;
            }
        }
        return result;
    }
}
