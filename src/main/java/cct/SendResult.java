/*
 * Immutable result of one send: status, redirect URL and the wait in milliseconds before the next
 * request.
 */
package cct;

import java.net.URL;

public final class SendResult {
    public final int status;
    public final URL redirect;
    public final long nextRequestMillis;

    public SendResult(int status, URL redirect, long nextRequestMillis) {
        this.status = status;
        this.redirect = redirect;
        this.nextRequestMillis = nextRequestMillis;
    }
}
