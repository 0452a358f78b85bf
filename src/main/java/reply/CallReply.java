/*
 * Reply handle for a method call that can also report the method as not implemented.
 */
package reply;

import channel.ReplyHandle;

/** The reply of a method call, which may also say that the method is not implemented. */
public interface CallReply extends ReplyHandle {
    void notImplemented();
}
