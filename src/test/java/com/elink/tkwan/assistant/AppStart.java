/*
 * Each parsed call goes to the Flutter engine's invokeMethod on the prefixed channel. After the
 * call, the consent prompt is answered, waiting service intents are run, and the main looper is
 * advanced 4 seconds before the reply is printed. That gives replies held back on the looper time
 * to arrive.
 */
package com.elink.tkwan.assistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import io.flutter.plugin.common.MethodResult;
import io.flutter.plugin.common.MethodCall;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Starts the app under Robolectric and plays the Dart side: each call of the "calls" property
 * ("channel method [key=value ...]", calls separated by ';') goes to MainActivity's channels, and its reply is
 * printed. Robolectric plays Android and the user: the VPN consent prompt is granted, and the service intents
 * that the app sends are run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * One controller is kept for the whole run, so every intent reaches the same service instance.
     */
    private ServiceController<VpnService> service;

    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started, vpnManager: " + activity.vpnManager);
        // With no property set, the single call is method get_vpn_status on channel vpn, with no
        // arguments.
        for (String line : System.getProperty("calls", "vpn get_vpn_status").split(";")) {
            String[] words = line.trim().split("\\s+");
            Map<String, Object> arguments = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                // Split with a limit of 2, so "k=a=b" gives the value "a=b". Every argument word
                // must contain '=', or pair[1] throws.
                String[] pair = words[i].split("=", 2);
                arguments.put(pair[0], pair[1]);
            }
            MethodResult reply = activity.getFlutterEngine().invokeMethod(MainActivity.CHANNEL_PREFIX + words[0],
                    new MethodCall(words[1], arguments));
            // Consent is answered before intents are delivered, because granting it can send the
            // start intent, which the next step then runs in the same pass.
            answerConsentPrompt(activity);
            deliverServiceIntents(activity);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            System.out.println(line.trim() + " -> " + reply);
        }
    }

    /** The user grants the VPN consent that the app asks for; Android then remembers it. */
    static void answerConsentPrompt(MainActivity activity) {
        ShadowActivity.IntentForResult prompt = shadowOf(activity).getNextStartedActivityForResult();
        if (prompt != null) {
            // A null prepare result means consent is already given, so later start requests skip
            // the prompt.
            ShadowVpnService.setPrepareResult(null);
            shadowOf(activity).receiveResult(prompt.intent, Activity.RESULT_OK, null);
        }
    }

    /** Runs each intent sent to VpnService, as Android would. */
    void deliverServiceIntents(MainActivity activity) {
        Intent intent;
        while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            // The service is created from the first intent only. Later intents go to startCommand
            // on the same service.
            if (service == null) {
                service = Robolectric.buildService(VpnService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
    }
}
