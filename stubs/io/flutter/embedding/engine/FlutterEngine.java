// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine): no Dart code runs here. It keeps a
// method-call handler and a message handler per channel name. invokeMethod plays the Dart side of a method call and
// returns the reply; as the binary messenger, send hands a message to the handler registered for its channel.
package io.flutter.embedding.engine;

import codec.MessageHandler;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodResult;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import messaging.CallHandler;
import messaging.Messenger;
import messaging.Reply;

public final class FlutterEngine implements Messenger {
    private final Map<String, CallHandler> callHandlers = new HashMap<>();
    private final Map<String, MessageHandler> messageHandlers = new HashMap<>();

    public void setMethodCallHandler(String channel, CallHandler handler) {
        callHandlers.put(channel, handler);
    }

    public void setMessageHandler(String channel, MessageHandler handler) {
        messageHandlers.put(channel, handler);
    }

    // A channel with no handler answers not implemented, as the engine does.
    public MethodResult invokeMethod(String channel, MethodCall call) {
        MethodResult result = new MethodResult();
        CallHandler handler = callHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            // The handler runs on the calling thread, so a handler that answers later leaves the
            // returned result pending. Flutter delivers calls asynchronously on the platform
            // thread.
            handler.onCall(call, result);
        }
        return result;
    }

    // A message on a channel with no handler is answered with null.
    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        MessageHandler handler = messageHandlers.get(channel);
        if (handler != null) {
            handler.onMessage(message, reply);
        } else if (reply != null) {
            reply.reply(null);
        }
    }
}
