/*
 * Receives four WebViewClient callbacks and, instead of handling them, posts each one to the main
 * thread with its view, two arguments and a kind number. A CallbackDispatcher built on this proxy
 * takes over from there.
 */
package webview;

import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.network.CallbackDispatcher;

/** A WebView client whose events go to the Dart side on the main thread. */
public class ClientProxy extends WebViewClient {
    public final ClientApi api;

    public ClientProxy(ClientApi api) {
        this.api = api;
    }

    /**
     * Posting through the main Looper means the dispatch always runs later, after the WebView
     * callback has returned, even when this is called on the main thread; a new Handler is made on
     * every call.
     */
    void post(WebView view, Object a, Object b, int kind) {
        new Handler(Looper.getMainLooper()).post(new CallbackDispatcher(this, view, a, b, kind));
    }

    /**
     * No override calls super, so WebViewClient's default handling never runs for these four
     * events.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        post(view, request, error, 10);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        post(view, request, response, 11);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        post(view, dontResend, resend, 8);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        post(view, handler, error, 9);
    }
}
