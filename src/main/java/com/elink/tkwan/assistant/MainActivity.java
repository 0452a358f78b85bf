/*
 * Before registering channels it sets logDir and builds vpnManager; the three channels share
 * VpnChannelHandler, told apart by kind 0, 1 and 2. A start_vpn call awaiting consent leaves its
 * reply and config path in ProxyHolder's static fields, which onActivityResult takes, clears and
 * acts on.
 */
package com.elink.tkwan.assistant;

import android.content.Intent;

import app.bridge.ProxyHolder;
import app.network.NativeLogger;
import app.network.VpnChannelHandler;

import channel.ReplyHandle;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.io.File;

/**
 * The app's start: registers the VPN, task and WebView channels and finishes a start_vpn call that waited for the
 * VPN consent prompt.
 */
public class MainActivity extends FlutterActivity {
    public static final String CHANNEL_PREFIX = "com.elink.tkwan.assistant/";
    public ProxyHolder vpnManager;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        NativeLogger.logDir = new File(getFilesDir(), "logs");
        vpnManager = new ProxyHolder(this);
        // Channels are named CHANNEL_PREFIX plus vpn, task or webview.
        flutterEngine.setMethodCallHandler(CHANNEL_PREFIX + "vpn", new VpnChannelHandler(this, 0));
        flutterEngine.setMethodCallHandler(CHANNEL_PREFIX + "task", new VpnChannelHandler(this, 1));
        flutterEngine.setMethodCallHandler(CHANNEL_PREFIX + "webview", new VpnChannelHandler(this, 2));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here; other results stop after the superclass.
        if (requestCode != 1001) {
            return;
        }
        ReplyHandle result = ProxyHolder.pendingResult;
        String configPath = ProxyHolder.pendingConfigPath;
        // Both statics are cleared before use, so a later result can't answer the same call twice.
        ProxyHolder.pendingResult = null;
        ProxyHolder.pendingConfigPath = null;
        if (result == null) {
            return;
        }
        // Any code but RESULT_OK, including a dismissed prompt, counts as refusal.
        if (resultCode == RESULT_OK) {
            vpnManager.startVpn(configPath, result);
        } else {
            result.error("PERMISSION_DENIED", "用户拒绝了VPN权限", null);
        }
    }
}
