/*
 * Checks that WebView client events reach Dart over Pigeon channels, and that ProxyHolder forwards
 * WebView provider boundary calls and reads JSON messages. Dart is played by engine message
 * handlers that record the channel and the decoded arguments, then reply with an empty list. check
 * idles the main looper before reading got, so posted sends have been delivered. It compares them
 * with arguments passed through the registrar's encode and decode, so both sides are in the same
 * form.
 */
package webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.*;
import android.os.*;
import android.webkit.*;
import app.bridge.ProxyHolder;
import io.flutter.embedding.engine.FlutterEngine;
import java.lang.reflect.*;
import java.nio.ByteBuffer;
import java.util.*;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import registry.ApiRegistrar;

@RunWith(RobolectricTestRunner.class)
public class WebViewEventsTest {
    static String P = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
    FlutterEngine engine = new FlutterEngine();
    ApiRegistrar reg = new ApiRegistrar(engine);
    List<Object> got = new ArrayList<>();

    // Asserts the channel and the first three arguments; tells whether the fourth matches too.
    boolean check(String channel, Object... args) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(P + channel, got.get(0));
        // The expected list goes through encode and decode, the same as the received message, so
        // the two compare equal when the same objects were sent.
        List<?> sent = (List<?>) got.get(1), want = (List<?>) reg.decode(reg.encode(List.of(args)));
        got.clear();
        // Proxy, WebView and request or message are always compared. The fourth argument is
        // returned as a flag, because one channel sends a different object there.
        assertEquals(want.subList(0, 3), sent.subList(0, 3));
        return want.get(3).equals(sent.get(3));
    }

    @Test
    public void eventsReachDartInOrderAndRepliesComplete() {
        for (String c : new String[] {"onReceivedRequestErrorCompat", "onReceivedRequestError", "onReceivedHttpError", "onFormResubmission", "onReceivedSslError"})
            engine.setMessageHandler(P + c, (m, r) -> { got.add(P + c); got.add(reg.decode(m)); r.reply(reg.encode(List.of())); });
        WebView v = new WebView(RuntimeEnvironment.getApplication());
        // Every method of this request returns null. Only its identity is used in the comparison.
        WebResourceRequest q = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {WebResourceRequest.class}, (p, m, a) -> null);
        WebResourceError e = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return ""; }
        };
        WebResourceResponse s = new WebResourceResponse("text/html", "utf-8", null);
        Message m1 = new Message(), m2 = new Message();
        SslErrorHandler h = new SslErrorHandler();
        SslError ssl = new SslError(3, (SslCertificate) null, "");
        ClientApi api = new ClientApi(reg);
        for (ClientProxy p : new ClientProxy[] {new CompatClientProxy(api), new ClientProxy(api)}) {
            boolean compat = p instanceof CompatClientProxy;
            p.onReceivedError(v, q, e);
            // The compat form sends a new wrapper in place of the error.
            assertEquals(!compat, check("onReceivedRequestError" + (compat ? "Compat" : ""), p, v, q, e));
            p.onReceivedHttpError(v, q, s);
            assertTrue(check("onReceivedHttpError", p, v, q, s));
            p.onFormResubmission(v, m1, m2);
            assertTrue(check("onFormResubmission", p, v, m1, m2));
            p.onReceivedSslError(v, h, ssl);
            assertTrue(check("onReceivedSslError", p, v, h, ssl));
        }
        ResultCallback ok = new ResultCallback(4), lost = new ResultCallback(4);
        // A handler is registered for this channel, so the reply arrives without an error.
        api.onReceivedSslError(1, 2, 3, 4, ok);
        assertTrue(ok.received && ok.error == null);
        // A fresh engine has no handler, so the callback gets "channel-error" as the first element
        // of its error.
        new ClientApi(new ApiRegistrar(new FlutterEngine())).onReceivedSslError(1, 2, 3, 4, lost);
        assertEquals("channel-error", lost.error.get(0));
    }

    @Test
    public void boundaryForwardsToTheWebViewHandlers() {
        // "st" and "cv" come back from toString, so the holder must return proxies whose calls go
        // to these handlers.
        InvocationHandler statics = (p, m, a) -> "st", converter = (p, m, a) -> "cv";
        ProxyHolder b = new ProxyHolder(0, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebViewProviderFactoryBoundaryInterface.class}, (p, m, a) -> switch (m.getName()) {
                    case "getStatics" -> statics;
                    case "getWebkitToCompatConverter" -> converter;
                    // Any other method, here getSupportedFeatures, returns the array {"F"}, which
                    // the holder passes on.
                    default -> new String[] {"F"};
                }));
        assertEquals("st", b.getStatics().toString());
        assertEquals("cv", b.getWebkitToCompatConverter().toString());
        assertArrayEquals(new String[] {"F"}, b.getSupportedFeatures());
    }

    @Test
    public void onMessageDecodesJsonAndAnswersNothing() {
        ByteBuffer m = ByteBuffer.wrap("{\"a\":[1]}".getBytes());
        ProxyHolder h = new ProxyHolder(0, null);
        // Reading the message uses up the buffer, and the reply callback is never called.
        h.onMessage(m, r -> fail());
        assertFalse(m.hasRemaining());
        // JSON that will not parse throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.onMessage(ByteBuffer.wrap("{".getBytes()), r -> fail()));
    }
}
