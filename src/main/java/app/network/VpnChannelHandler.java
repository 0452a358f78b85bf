/*
 * Answers method-channel calls for MainActivity, with kind choosing one of three command sets.
 * These are VPN start, status and stop; moving the task to the back; and a WebView creation test
 * plus a version lookup. Most paths complete the reply directly with success, error or
 * notImplemented. The VPN permission prompt instead leaves the reply pending in static ProxyHolder
 * fields, and the WebView test hands the reply to a runnable posted to the UI thread.
 */
package app.network;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.elink.tkwan.assistant.MainActivity;
import com.elink.tkwan.assistant.VpnService;

import app.bridge.ProxyHolder;

import common.CommonUtils;

import io.flutter.plugin.common.MethodCall;

import lazy.LazyValue;

import messaging.CallHandler;

import reply.CallReply;

import tasks.DispatchRunnable;

public final class VpnChannelHandler implements CallHandler {
    // 0 handles VPN calls, 1 task calls, any other value WebView calls.
    public final int kind;
    /**
     * Serves as the source of the VPN helper, the target of moveTaskToBack, and the package
     * manager for version lookups.
     */
    public final MainActivity activity;

    public VpnChannelHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCall(@NonNull MethodCall call, @NonNull CallReply result) {
        // Only get_vpn_status reads this. A failed status check reports inactive.
        boolean active = false;
        switch (kind) {
            case 0: {
                String method = call.method;
                // A null method is rejected before the string switch, because switching on a null
                // String throws NullPointerException.
                if (method == null) {
                    result.notImplemented();
                    return;
                }
                // An unknown method falls through to notImplemented below.
                switch (method) {
                    case "start_vpn":
                        String configPath = call.argument("config_path");
                        // argument returns null when the key is absent, and that case is answered
                        // with INVALID_ARGUMENT below.
                        if (configPath != null) {
                            ProxyHolder vpnManager = activity.vpnManager;
                            MainActivity context = (MainActivity) vpnManager.target;
                            System.out.println("VpnManager: Starting libbox VPN with config: " + configPath);

                            // prepare returns null when VPN consent is already held, and otherwise
                            // an Intent for the system consent screen. That result chooses between
                            // the two branches.
                            Intent vpnIntent = android.net.VpnService.prepare(context);
                            if (vpnIntent != null) {
                                System.out.println("VpnManager: VPN permission required, requesting user authorization");
                                // The reply and path go into static fields instead of being
                                // answered here, because the outcome depends on the user's choice
                                // at the prompt.
                                ProxyHolder.pendingResult = result;
                                ProxyHolder.pendingConfigPath = configPath;

                                Activity requestActivity = context;
                                // If the context is rejected here, the call fails with
                                // INVALID_CONTEXT, but pendingResult and pendingConfigPath stay set.
                                if (!CommonUtils.canStartActivity(context)) {
                                    requestActivity = null;
                                }

                                if (requestActivity != null) {
                                    // 1001 is the request code of the VPN permission prompt.
                                    requestActivity.startActivityForResult(vpnIntent, 1001);
                                    return;
                                }
                                result.error("INVALID_CONTEXT", "需要Activity上下文来请求VPN权限", null);
                                return;
                            } else {
                                System.out.println("VpnManager: VPN permission already granted, starting libbox service");
                                // With consent already held, the helper receives both the path and
                                // the reply to complete.
                                vpnManager.startVpn(configPath, result);
                                return;
                            }
                        } else {
                            result.error("INVALID_ARGUMENT", "配置文件路径不能为空", null);
                            return;
                        }
                    case "get_vpn_status":
                        try {
                            // The status is a static flag on the service class, read without
                            // contacting the service.
                            active = VpnService.serviceActive;
                            System.out.println("VpnManager: VPN状态检查 - 服务活跃: " + active);
                        } catch (Exception e2) {
                            System.out.println(CommonUtils.concat("VpnManager: VPN状态检查失败: ", e2.getMessage()));
                            active = false;
                        }
                        result.success(active);
                        return;
                    case "stop_vpn":
                        ProxyHolder vpnManager2 = activity.vpnManager;
                        MainActivity context2 = (MainActivity) vpnManager2.target;
                        System.out.println("VpnManager: Stopping libbox VPN...");
                        try {
                            // Stopping sends the service an Intent with action "stop". Success is
                            // reported once the command is handed off, not once the service has
                            // actually stopped.
                            Intent intent2 = new Intent(context2, VpnService.class);
                            intent2.setAction("stop");
                            context2.startService(intent2);
                            System.out.println("VpnManager: libbox VPN service stop command sent");
                            result.success(null);
                            return;
                        } catch (Exception e3) {
                            System.out.println(CommonUtils.concat("VpnManager: Error stopping libbox VPN: ", e3.getMessage()));
                            result.error("STOP_EXCEPTION", "停止libbox VPN时发生异常: " + e3.getMessage(), null);
                            return;
                        }
                }
                result.notImplemented();
                return;
            }
            case 1: {
                String method = call.method;
                if ("move_task_to_back".equals(method)) {
                    try {
                        // Passing true moves the whole task back even when this activity is not
                        // the task's root.
                        activity.moveTaskToBack(true);
                        result.success(Boolean.TRUE);
                    } catch (Exception excep) {
                        LazyValue logger = NativeLogger.lazyInstance;
                        logger.getValue().error("moveTaskToBack 失败: " + excep.getMessage(), "MainActivity");
                        result.error("MOVE_TO_BACK_FAILED", excep.getMessage(), null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            default: {
                String method2 = call.method;
                boolean isWebViewTest = "testWebViewCreation".equals(method2);
                LazyValue logger = NativeLogger.lazyInstance;
                if (isWebViewTest) {
                    try {
                        // runOnUiThread runs the runnable immediately when already on the UI
                        // thread, so this catch can cover the test itself as well as posting it.
                        activity.runOnUiThread(new DispatchRunnable(5, activity, result));
                    } catch (Exception e4) {
                        logger.getValue().error("WebView测试异常, " + e4.getMessage(), "WebViewTest");
                        result.success(Boolean.FALSE);
                    }
                } else if ("getWebViewVersion".equals(method2)) {
                    try {
                        // The versionName of the first WebView package found is the reply. If
                        // neither package resolves, the reply is the string "Unknown" rather than
                        // an error.
                        result.success(activity.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName);
                    } catch (Exception e5) {
                        // Fall back to the AOSP WebView package.
                        try {
                            result.success(activity.getPackageManager().getPackageInfo("com.android.webview", 0).versionName);
                        } catch (Exception e6) {
                            logger.getValue().error("获取WebView版本失败: " + e6.getMessage(), "WebViewVersion");
                            result.success("Unknown");
                        }
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
        }
    }
}
