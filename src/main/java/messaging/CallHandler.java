package messaging;

import io.flutter.plugin.editing.g_2;

import reply.CallReply;

/** Handles the method calls of one channel. */
public interface CallHandler {
    void onCall(g_2 call, CallReply result);
}
