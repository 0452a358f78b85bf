/*
 * Static helpers: whether a context is a live Activity, and string joining.
 */
package common;

import android.app.Activity;
import android.content.Context;

public final class CommonUtils {
    private CommonUtils() {
    }

    // Only an Activity that is neither finishing nor destroyed can start another one now.
    public static boolean canStartActivity(Context context) {
        // Any other context, including null, gives false.
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String concat(String first, String second) {
        // null parts print as "null": concat(null, "x") is "nullx".
        return first + second;
    }
}
