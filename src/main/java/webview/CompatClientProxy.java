/*
 * Subclass of ClientProxy that posts the same four events with kinds 4 to 7 instead of 10, 11, 8
 * and 9, so its events arrive with their own kind numbers.
 */
package webview;

import android.net.http.SslError;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import compat.WebResourceErrorWrapper;

/** As ClientProxy, with its own callback kinds and request errors in the compat wrapper. */
public final class CompatClientProxy extends ClientProxy {

    public CompatClientProxy(ClientApi api) {
        super(api);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The error is wrapped here, on the calling thread, before posting; the other three events
        // pass their arguments unchanged.
        post(view, request, new WebResourceErrorWrapper(error), 4);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        post(view, request, response, 5);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        post(view, dontResend, resend, 6);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        post(view, handler, error, 7);
    }
}
