package app.notify;

import android.app.PendingIntent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.IconCompat;

import com.elink.tkwan.assistant.R;

import java.lang.reflect.InvocationTargetException;

import icons.IconApi28;

public final class NotificationAction {

    public boolean initialized;
    public IconCompat icon;
    public int iconResId;

    @NonNull
    public final CharSequence title;

    @Nullable
    public final PendingIntent actionIntent;

    @NonNull
    public final Bundle extras;

    public final boolean enabled;

    public NotificationAction(@NonNull String title, @Nullable PendingIntent actionIntent) {
        // The icon comes from a fixed resource id. Its type is worked out below so that iconResId
        // is set only for resource icons.
        IconCompat icon = IconCompat.createWithResource(null, "", R.drawable.ic_stop);
        Bundle extras = new Bundle();
        initialized = true;
        this.icon = icon;
        int type = icon.mType;
        // TYPE_UNKNOWN means the wrapper has no recorded type. It is then read from the wrapped
        // platform icon, but only on API 23 and up. Below that it stays unknown and iconResId
        // stays 0.
        if (type == IconCompat.TYPE_UNKNOWN) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.M) {
                Object iconObject = icon.mObj1;
                if (sdk >= Build.VERSION_CODES.P) {
                    type = IconApi28.getType(iconObject);
                } else {
                    // Before API 28 the icon type is read reflectively.
                    try {
                        // Any of the caught reflection failures leaves the type unknown, so
                        // iconResId stays 0.
                        type = (Integer) iconObject.getClass().getMethod("getType").invoke(iconObject);
                    } catch (IllegalAccessException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = IconCompat.TYPE_UNKNOWN;
                    } catch (InvocationTargetException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = IconCompat.TYPE_UNKNOWN;
                    } catch (NoSuchMethodException e) {
                        Log.e("IconCompat", "Unable to get icon type " + iconObject, e);
                        type = IconCompat.TYPE_UNKNOWN;
                    }
                }
            }
        }
        if (type == IconCompat.TYPE_RESOURCE) {
            this.iconResId = icon.getResId();
        }
        this.title = NotificationTexts.toCharSequence(title);
        this.actionIntent = actionIntent;
        this.extras = extras;
        // Actions built here are always enabled and start with an empty extras bundle.
        this.enabled = true;
        this.initialized = true;
    }
}
