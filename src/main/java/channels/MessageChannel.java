/*
 * Sends objects over a named binary channel: the codec encodes each message and decodes the answer
 * before the caller's Reply gets it.
 */
package channels;

import messaging.Codec;
import messaging.Messenger;

public final class MessageChannel {

    /**
     * Receives the decoded answer rather than raw bytes.
     */
    public interface Reply {
        void reply(Object answer);
    }

    public final Messenger messenger;
    public final String name;
    public final Codec codec;
    public final Object taskQueue;

    public MessageChannel(Messenger messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(Object message, Reply reply) {
        messenger.send(name, codec.encode(message), answer -> reply.reply(codec.decode(answer)));
    }
}
