/*
 * Single callback taking the raw bytes that answer one message.
 */
package messaging;

import java.nio.ByteBuffer;

/** The answer to a binary message; null when nothing handled it. */
public interface Reply {
    void reply(ByteBuffer reply);
}
