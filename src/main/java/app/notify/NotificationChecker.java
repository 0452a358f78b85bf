/*
 * Reports whether this app may post notifications. On API 24 and up it delegates to
 * NotificationApi24 with the cached NotificationManager. On older releases it finds the hidden
 * checkOpNoThrow method and OP_POST_NOTIFICATION constant by reflection, then compares the op mode
 * for this app's uid and package with MODE_ALLOWED.
 */
package app.notify;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class NotificationChecker {

    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationChecker(@NonNull Context context) {
        this.context = context;
        // Fetched once at construction and reused by every check on API 24 and up.
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return NotificationApi24.areNotificationsEnabled(notificationManager);
        } else {
            // Older releases only expose the notification app-op through hidden members.
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return ((Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException ignored) {
                // Any reflection failure answers true, so notifications count as enabled whenever
                // the check cannot be made.
                return true;
            }
        }
    }
}
