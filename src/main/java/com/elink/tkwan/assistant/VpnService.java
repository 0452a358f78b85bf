/*
 * Driven by intents: "start" reads the config file as UTF-8, starts a BoxService on it, then sets
 * serviceActive, goes foreground with a stop notification and follows the default network; "stop"
 * undoes each step that happened and ends the service. TaskRunnable reads serviceActive to answer
 * start_vpn.
 */
package com.elink.tkwan.assistant;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import app.network.DefaultNetworkMonitor;
import app.network.NativeLogger;
import app.notify.NotificationAction;

import io.nekohasekai.libbox.BoxService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the VPN engine on the config file named by the "start" intent and stops it on "stop". Opening the tun is the
 * engine's part; the engine stand-in opens none.
 */
public class VpnService extends android.net.VpnService {
    public static volatile boolean serviceActive;
    private BoxService boxService;
    private DefaultNetworkMonitor networkMonitor;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here too, so the logger has a folder even when this process never ran MainActivity's
        // setup.
        NativeLogger.logDir = new File(getFilesDir(), "logs");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action changes nothing.
        String action = intent == null ? null : intent.getAction();
        if ("start".equals(action)) {
            start(intent.getStringExtra("config_path"));
        } else if ("stop".equals(action)) {
            stop();
        }
        return START_NOT_STICKY;
    }

    private void start(String configPath) {
        NativeLogger logger = NativeLogger.lazyInstance.getValue();
        try {
            // A missing path, an unreadable file, a bad config or a failed engine start all land
            // in the catch below.
            String config = new String(Files.readAllBytes(new File(configPath).toPath()), StandardCharsets.UTF_8);
            boxService = new BoxService(config);
            boxService.start();
        } catch (Exception e) {
            logger.error("启动VPN失败: " + e.getMessage(), "VpnService");
            // stop also closes a BoxService whose start threw and ends the service, leaving
            // serviceActive false.
            stop();
            return;
        }
        // Set only after the engine started, so TaskRunnable reports success for a running engine
        // alone.
        serviceActive = true;
        startForeground(1, buildNotification());
        networkMonitor = new DefaultNetworkMonitor(this);
        networkMonitor.start();
        logger.info("VPN已启动: " + configPath, "VpnService");
    }

    private void stop() {
        // Each part is null-checked, so stop works after a failed start or a second call.
        if (networkMonitor != null) {
            networkMonitor.stop();
            networkMonitor = null;
        }
        if (boxService != null) {
            boxService.close();
            boxService = null;
        }
        serviceActive = false;
        stopForeground(true);
        stopSelf();
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        // API 26 and up need a notification channel; creating one that already exists again
        // changes nothing.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("vpn", "VPN", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "vpn");
        } else {
            builder = new Notification.Builder(this);
        }
        Intent stopIntent = new Intent(this, VpnService.class).setAction("stop");
        // The stop button sends the "stop" action back to this service's onStartCommand;
        // FLAG_IMMUTABLE is required from API 31.
        NotificationAction stopAction = new NotificationAction("停止",
                PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE));
        return builder.setSmallIcon(R.drawable.ic_stop)
                .setContentTitle("VPN")
                .setContentText("VPN运行中")
                .setOngoing(true)
                .addAction(new Notification.Action.Builder(stopAction.iconResId, stopAction.title,
                        stopAction.actionIntent).build())
                .build();
    }
}
