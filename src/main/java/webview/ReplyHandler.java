/*
 * Turns a channel reply into a ResultCallback outcome. A missing reply becomes a channel-error
 * triple, a list of two or more items is passed on as the error, and anything else counts as
 * success.
 */
package webview;

import java.util.List;

import channels.MessageChannel;
import collections.ListUtils;

public final class ReplyHandler implements MessageChannel.Reply {
    public final int kind;
    public final ResultCallback callback;

    public ReplyHandler(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void reply(Object answer) {
        // Pigeon: no answer is a channel error; [code, message, details] an error.
        if (answer == null) {
            callback.onResult(ListUtils.of("channel-error", "Unable to establish connection on channel.", ""));
        } else if (answer instanceof List<?> list && list.size() > 1) {
            callback.onResult(list);
        } else {
            callback.onResult(null);
        }
    }
}
