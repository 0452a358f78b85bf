/*
 * Receives each method call of one channel with its reply object.
 */
package messaging;

import io.flutter.plugin.common.MethodCall;

import reply.CallReply;

/** Handles the method calls of one channel. */
public interface CallHandler {
    void onCall(MethodCall call, CallReply result);
}
