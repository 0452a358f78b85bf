// Stand-in for sing-box's libbox BoxService (a Go library bound with gomobile, which can't be had here): it takes
// the config text, refuses text that isn't a JSON object, starts and closes. It opens no tun and moves no packets.
package io.nekohasekai.libbox;

import org.json.JSONObject;

public final class BoxService {
    private boolean started;

    public BoxService(String configContent) throws Exception {
        new JSONObject(configContent);
    }

    public void start() throws Exception {
        if (started) {
            throw new IllegalStateException("service already started");
        }
        started = true;
    }

    public void close() {
        started = false;
    }
}
