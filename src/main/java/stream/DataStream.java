/*
 * A stream collected by pushing its values into a given collector.
 */
package stream;

import coroutine.ResumeHandle;

/** A flow: collecting it emits its values to the collector. */
public interface DataStream {
    Object process(StreamCollector collector, ResumeHandle continuation);
}
