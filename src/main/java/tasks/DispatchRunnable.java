/*
 * Builds and immediately destroys a WebView on the given activity. It answers the reply with TRUE
 * on success, or logs the error message and answers FALSE on any failure.
 */
package tasks;

import android.webkit.WebView;

import app.network.NativeLogger;

import com.elink.tkwan.assistant.MainActivity;

import reply.CallReply;

/** Kind 5 answers testWebViewCreation: TRUE when a WebView can be made here, FALSE when making one fails. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final CallReply result;

    public DispatchRunnable(int kind, MainActivity activity, CallReply result) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // Catching Throwable, not just Exception, turns even an Error thrown while building the
        // WebView into a single success(FALSE) call, so the reply is answered exactly once either
        // way.
        try {
            // The probe WebView is destroyed at once because only whether construction succeeds
            // matters here.
            new WebView(activity).destroy();
            result.success(Boolean.TRUE);
        } catch (Throwable e) {
            NativeLogger.lazyInstance.getValue().error("WebView创建失败: " + e.getMessage(), "WebViewTest");
            result.success(Boolean.FALSE);
        }
    }
}
