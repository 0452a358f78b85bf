/*
 * Drives MainActivity through its Flutter engine as Dart would, with call returning the
 * MethodResult to inspect. The VPN tests walk through the lifecycle. Consent is controlled through
 * ShadowVpnService's prepare result. start_vpn copies the config into the app's files folder and
 * sends a start intent, which the test runs by hand on a built service. That call's reply comes
 * only after the main looper advances, and stop_vpn sends the next intent. The WebView checks read
 * installed package info and run the creation check directly.
 */
package com.elink.tkwan.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.bridge.ProxyHolder;

import io.flutter.plugin.common.MethodResult;
import io.flutter.plugin.common.MethodCall;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

import tasks.DispatchRunnable;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private MethodResult call(String channel, String method, Object... keyValues) {
        // At most one key and value is used, and any further pairs are ignored. No pairs at all
        // sends null arguments.
        Map<Object, Object> arguments = keyValues.length == 0 ? null : Map.of(keyValues[0], keyValues[1]);
        return activity.getFlutterEngine().invokeMethod(MainActivity.CHANNEL_PREFIX + channel, new MethodCall(method, arguments));
    }

    private File config(String text) throws Exception {
        File file = File.createTempFile("config", ".json");
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void startRegistersTheThreeChannels() {
        assertEquals(8, activity.vpnManager.kind);
        assertSame(activity, activity.vpnManager.target);
        assertEquals(Boolean.FALSE, call("vpn", "get_vpn_status").value);
        assertEquals(Boolean.TRUE, call("task", "move_task_to_back").value);
        assertEquals("Unknown", call("webview", "getWebViewVersion").value);
        for (String channel : new String[] {"vpn", "task", "webview"}) {
            // A method that is not known on any channel gets the notImplemented outcome.
            assertEquals("notImplemented", call(channel, "other").outcome);
        }
    }

    @Test
    public void startVpnRunsTheServiceAndStopVpnStopsIt() throws Exception {
        // Consent counts as given, so start_vpn sends the intent without a prompt.
        ShadowVpnService.setPrepareResult(null);
        MethodResult started = call("vpn", "start_vpn", "config_path", config("{\"log\":{}}").getPath());
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals("start", start.getAction());
        File copy = new File(start.getStringExtra("config_path"));
        // The intent points to a copy in the files folder, not to the temp file, and the copy
        // holds the same text.
        assertEquals(new File(activity.getFilesDir(), "config.json"), copy);
        assertEquals("{\"log\":{}}", Files.readString(copy.toPath()));

        ServiceController<VpnService> controller = Robolectric.buildService(VpnService.class, start).create().startCommand(0, 1);
        assertTrue(VpnService.serviceActive);
        assertEquals(1, shadowOf(controller.get()).getLastForegroundNotification().actions.length);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // While it runs, the service has exactly one network callback registered.
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        // No reply yet. The true value arrives only after the main looper runs for 3 seconds.
        assertNull(started.outcome);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Boolean.TRUE, started.value);
        assertEquals(Boolean.TRUE, call("vpn", "get_vpn_status").value);

        MethodResult stopped = call("vpn", "stop_vpn");
        assertEquals("success", stopped.outcome);
        // The second intent is delivered with start id 2. Only then does the service stop itself
        // and drop its network callback.
        controller.withIntent(shadowOf(activity.getApplication()).getNextStartedService()).startCommand(0, 2);
        assertFalse(VpnService.serviceActive);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void serviceRefusesAConfigThatIsNotAJsonObject() throws Exception {
        // The file holds a JSON array, not an object, so the service stops itself without becoming
        // active.
        Intent start = new Intent("start").putExtra("config_path", config("[1]").getPath());
        ServiceController<VpnService> controller = Robolectric.buildService(VpnService.class, start).create().startCommand(0, 1);
        assertFalse(VpnService.serviceActive);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void startVpnRejectsMissingPathAndMissingFile() {
        ShadowVpnService.setPrepareResult(null);
        // A missing config_path gives INVALID_ARGUMENT, and a path to no file gives
        // CONFIG_FILE_ERROR.
        assertEquals("INVALID_ARGUMENT", call("vpn", "start_vpn").errorCode);
        assertEquals("CONFIG_FILE_ERROR", call("vpn", "start_vpn", "config_path", "/no/such/file").errorCode);
    }

    @Test
    public void consentPromptResultFinishesTheParkedCall() throws Exception {
        String path = config("{}").getPath();
        // Without the null prepare result, start_vpn opens the consent prompt with request code
        // 1001 and keeps the reply waiting.
        MethodResult refused = call("vpn", "start_vpn", "config_path", path);
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, prompt.requestCode);
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        // A cancelled prompt fails the waiting reply and clears ProxyHolder.pendingResult.
        assertEquals("error", refused.outcome);
        assertNull(ProxyHolder.pendingResult);

        call("vpn", "start_vpn", "config_path", path);
        prompt = shadowOf(activity).getNextStartedActivityForResult();
        // An approved prompt sends the start intent.
        shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        assertEquals("start", shadowOf(activity.getApplication()).getNextStartedService().getAction());
    }

    @Test
    public void webViewChecks() {
        assertEquals(Boolean.TRUE, call("webview", "testWebViewCreation").value);
        MethodResult noWebView = new MethodResult();
        // Run directly, with null as its second argument, this runnable answers false and does not
        // fail.
        new DispatchRunnable(5, null, noWebView).run();
        assertEquals(Boolean.FALSE, noWebView.value);
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120.0";
        // Installing this package makes getWebViewVersion return its versionName.
        shadowOf(activity.getPackageManager()).installPackage(webView);
        assertEquals("120.0", call("webview", "getWebViewVersion").value);
    }
}
