/*
 * Asks the NotificationManager whether this app's notifications are currently allowed.
 */
package app.notify;

import android.app.NotificationManager;

public final class NotificationApi24 {

    public static boolean areNotificationsEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
