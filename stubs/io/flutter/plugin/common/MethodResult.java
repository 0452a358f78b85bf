// Stand-in for the Flutter engine's reply to a method call (MethodChannel.Result): it keeps what the handler
// answered, which the engine would send back to Dart.
package io.flutter.plugin.common;

import reply.CallReply;

/**
 * A second answer overwrites the first here, while Flutter throws when a reply is sent twice.
 */
public final class MethodResult implements CallReply {
    // null until answered, then "success", "error" or "notImplemented".
    public String outcome;
    // The result, or the error's details.
    public Object value;
    public String errorCode;
    public String errorMessage;

    @Override
    public void success(Object result) {
        outcome = "success";
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        outcome = "error";
        errorCode = code;
        errorMessage = message;
        value = details;
    }

    @Override
    public void notImplemented() {
        outcome = "notImplemented";
    }

    @Override
    public String toString() {
        if ("error".equals(outcome)) {
            return "error " + errorCode + ": " + errorMessage;
        }
        return outcome == null ? "pending" : "success".equals(outcome) ? "success " + value : outcome;
    }
}
