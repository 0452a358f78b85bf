/*
 * Starts a service that must call startForeground soon after launch.
 */
package compat;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.RequiresApi;

public final class ContextHelper {
    private ContextHelper() {
    }

    /**
     * Callers must check for API 26 before calling.
     */
    @RequiresApi(api = 26)
    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
