// Stand-in for Flutter's FlutterActivity: an Activity that makes the engine when it is created and lets the app
// configure it (register its channels) before any call comes in. It shows no Flutter view.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public abstract class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        configureFlutterEngine(flutterEngine);
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    /**
     * This is abstract here, so every subclass must override it; Flutter's FlutterActivity gives
     * it a body.
     */
    public abstract void configureFlutterEngine(FlutterEngine flutterEngine);
}
