/*
 * Forwards three WebView client events to Dart. Each method packs the proxy, the view and two
 * event objects into a list and sends it on a channel named after the event, using the registrar's
 * messenger and codec. The codec turns each object into its identifier, and the reply goes to a
 * ReplyHandler that passes any error to the callback.
 */
package webview;

import channels.MessageChannel;
import collections.ListUtils;

import registry.ApiRegistrar;

/** Sends the WebView client's events to the Dart side, each on its own channel. */
public final class ClientApi {
    public final ApiRegistrar registrar;

    public ClientApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public void onReceivedHttpError(Object proxy, Object view, Object request, Object response, ResultCallback callback) {
        send("onReceivedHttpError", 24, ListUtils.of(proxy, view, request, response), callback);
    }

    public void onFormResubmission(Object proxy, Object view, Object dontResend, Object resend, ResultCallback callback) {
        send("onFormResubmission", 25, ListUtils.of(proxy, view, dontResend, resend), callback);
    }

    public void onReceivedSslError(Object proxy, Object view, Object handler, Object error, ResultCallback callback) {
        send("onReceivedSslError", 26, ListUtils.of(proxy, view, handler, error), callback);
    }

    /**
     * A new MessageChannel is built on every call, named by the fixed prefix plus method, so
     * onReceivedSslError uses the channel ending in WebViewClient.onReceivedSslError and the Dart
     * side must listen there. kind only travels into the ReplyHandler.
     */
    private void send(String method, int kind, Object args, ResultCallback callback) {
        new MessageChannel(registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method,
                registrar.getCodec(), null).send(args, new ReplyHandler(kind, callback));
    }
}
