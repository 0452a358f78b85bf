/*
 * Holds up to four arguments and a kind selector so that run() can replay one callback later, on
 * whatever thread executes it. Kind 0 writes a NativeLogger entry under that logger's lock. Kinds
 * 1 to 3 forward capture completion, progress and failure to a wrapped CaptureCallback. The
 * remaining kinds forward WebView client events through a CompatClientProxy (4 to 7) or a
 * ClientProxy (8 onward), either by calling its api directly or by sending a message on a named
 * channel. Each kind expects particular runtime types in each slot, so a mismatched construction
 * fails with ClassCastException only when run() executes.
 */
package app.network;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import camera.CaptureCallbackWrapper;

import channels.MessageChannel;

import collections.ListUtils;

import compat.WebResourceErrorWrapper;

import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import messaging.Codec;
import messaging.Messenger;

import registry.ApiRegistrar;

import webview.ClientApi;
import webview.ClientProxy;
import webview.CompatClientProxy;
import webview.ReplyHandler;
import webview.ResultCallback;

public final class CallbackDispatcher implements Runnable {

    // Selects which callback run() dispatches.
    public final int kind;
    /**
     * Receiver slot: a NativeLogger, CaptureCallbackWrapper, CompatClientProxy or ClientProxy,
     * depending on kind.
     */
    public final Object first;
    /**
     * Second slot: the log level, the capture session or the WebView.
     */
    public final Object second;
    /**
     * Third slot: the message text, capture request, WebResourceRequest, form Message or
     * SslErrorHandler.
     */
    public final Object third;
    /**
     * Fourth slot: the log tag, capture result or failure, request error, HTTP response, form
     * Message or SslError.
     */
    public final Object fourth;

    /**
     * Stores the arguments as given. Kind comes last here, but it decides in run() how every other
     * slot is cast.
     */
    public CallbackDispatcher(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        Object callback2 = this.fourth;
        Object paramObject2 = this.third;
        Object paramObject3 = this.second;
        Object paramObject1 = this.first;
        switch (kind) {
            case 0:
                LogLevel level = (LogLevel) paramObject3;
                String message = (String) paramObject2;
                String tag = (String) callback2;
                // The logger's own lock covers timestamping, logcat output, write and the
                // occasional cleanup, so entries from concurrent dispatches on the same logger
                // don't interleave.
                ReentrantLock lock = ((NativeLogger) paramObject1).lock;
                lock.lock();
                try {
                    String timestamp = NativeLogger.timestamp();
                    String content = NativeLogger.format(level, message, tag, timestamp);
                    // ERROR and FATAL share the error priority. Any other constant still reaches
                    // write() below but prints nothing to logcat.
                    switch (level) {
                        case DEBUG:
                            Log.d("NativeLogger", content);
                            break;
                        case INFO:
                            Log.i("NativeLogger", content);
                            break;
                        case WARNING:
                            Log.w("NativeLogger", content);
                            break;
                        case ERROR:
                        case FATAL:
                            Log.e("NativeLogger", content);
                            break;
                    }
                    ((NativeLogger) paramObject1).write(content);
                    // Roughly one write in a hundred also triggers the cleanup.
                    Random random = new Random();
                    // nextInt(100) yields 0 to 99, so cleanUp has a 1 in 100 chance per entry and
                    // runs while the lock is still held.
                    if (random.nextInt(100) == 0) {
                        ((NativeLogger) paramObject1).cleanUp();
                    }
                } catch (Exception e5) {
                    // A failure in formatting, writing or cleanup is logged and swallowed, so this
                    // case never throws, and finally still releases the lock.
                    Log.e("NativeLogger", "写入日志失败", e5);
                } finally {
                    lock.unlock();
                }
                break;
            // The capture cases unwrap the stored callback and pass session, request and result
            // through in the order the platform supplied them.
            case 1:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) paramObject1).callback)
                        .onCaptureCompleted(
                                (CameraCaptureSession) paramObject3,
                                (CaptureRequest) paramObject2,
                                (TotalCaptureResult) callback2);
                return;
            case 2:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) paramObject1).callback)
                        .onCaptureProgressed(
                                (CameraCaptureSession) paramObject3,
                                (CaptureRequest) paramObject2,
                                (CaptureResult) callback2);
                return;
            case 3:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackWrapper) paramObject1).callback)
                        .onCaptureFailed(
                                (CameraCaptureSession) paramObject3,
                                (CaptureRequest) paramObject2,
                                (CaptureFailure) callback2);
                return;
            case 4:
                // Kind 4 builds the channel message here instead of calling an api method. The
                // payload list is proxy, view, request and error, and the reply goes to a
                // ReplyHandler built with 22 and this callback.
                ResultCallback callback = new ResultCallback(3);
                CompatClientProxy wrapper = (CompatClientProxy) paramObject1;
                ClientApi delegate = wrapper.api;
                WebView view = (WebView) paramObject3;
                WebResourceRequest request = (WebResourceRequest) paramObject2;
                WebResourceErrorWrapper errorValue = (WebResourceErrorWrapper) callback2;
                ApiRegistrar channel = delegate.registrar;
                String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestErrorCompat";
                Codec codec = channel.getCodec();
                new MessageChannel((Messenger) channel.messenger, channelName, codec, null).send(
                        ListUtils.of(wrapper, view, request, errorValue),
                        new ReplyHandler(22, callback));
                return;
            // Cases 5 to 7 call the compat api directly and pass it a ResultCallback built with 3.
            case 5:
                callback = new ResultCallback(3);
                wrapper = (CompatClientProxy) paramObject1;
                wrapper.api.onReceivedHttpError(wrapper, (WebView) paramObject3, (WebResourceRequest) paramObject2,
                        (WebResourceResponse) callback2, callback);
                return;
            case 6:
                callback = new ResultCallback(3);
                wrapper = (CompatClientProxy) paramObject1;
                wrapper.api.onFormResubmission(wrapper, (WebView) paramObject3, (Message) paramObject2,
                        (Message) callback2, callback);
                return;
            case 7:
                callback = new ResultCallback(3);
                wrapper = (CompatClientProxy) paramObject1;
                wrapper.api.onReceivedSslError(wrapper, (WebView) paramObject3, (SslErrorHandler) paramObject2,
                        (SslError) callback2, callback);
                return;
            // Cases 8 to 10 and the default mirror cases 6, 7, 4 and 5 in that order. They take a
            // ClientProxy, a plain WebResourceError in case 10, and a ResultCallback built with 4.
            case 8:
                callback = new ResultCallback(4);
                ClientProxy delegateWrapper = (ClientProxy) paramObject1;
                delegateWrapper.api.onFormResubmission(delegateWrapper, (WebView) paramObject3, (Message) paramObject2,
                        (Message) callback2, callback);
                return;
            case 9:
                callback = new ResultCallback(4);
                delegateWrapper = (ClientProxy) paramObject1;
                delegateWrapper.api.onReceivedSslError(delegateWrapper, (WebView) paramObject3,
                        (SslErrorHandler) paramObject2, (SslError) callback2, callback);
                return;
            case 10:
                WebResourceError error = (WebResourceError) callback2;
                callback = new ResultCallback(4);
                delegateWrapper = (ClientProxy) paramObject1;
                ClientApi delegate2 = delegateWrapper.api;
                WebView viewArg = (WebView) paramObject3;
                WebResourceRequest requestArg = (WebResourceRequest) paramObject2;
                channel = delegate2.registrar;
                channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError";
                codec = channel.getCodec();
                new MessageChannel((Messenger) channel.messenger, channelName, codec, null).send(
                        ListUtils.of(delegateWrapper, viewArg, requestArg, error),
                        new ReplyHandler(23, callback));
                return;
            // Any kind not matched above, including negative values, is treated as an HTTP error
            // event.
            default:
                callback = new ResultCallback(4);
                delegateWrapper = (ClientProxy) paramObject1;
                delegateWrapper.api.onReceivedHttpError(delegateWrapper, (WebView) paramObject3,
                        (WebResourceRequest) paramObject2, (WebResourceResponse) callback2, callback);
        }
    }
}
