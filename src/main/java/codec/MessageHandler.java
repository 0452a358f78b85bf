/*
 * Callback for raw messages arriving on one channel, answered through a Reply.
 */
package codec;

import java.nio.ByteBuffer;

import messaging.Reply;

/** Handles the binary messages of one channel. */
public interface MessageHandler {
    void onMessage(ByteBuffer message, Reply reply);
}
