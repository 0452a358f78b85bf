/*
 * Carries one encoded message per send; the answer comes back through Reply.
 */
package messaging;

import java.nio.ByteBuffer;

/** The host's binary messenger: a message sent on a named channel, answered through reply. */
public interface Messenger {
    void send(String channel, ByteBuffer message, Reply reply);
}
