// Stand-in for androidx.core.graphics.drawable.IconCompat: a resource icon.
package androidx.core.graphics.drawable;

import android.content.res.Resources;

public class IconCompat {

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_RESOURCE = 2;

    public int mType = TYPE_UNKNOWN;
    // The wrapped platform Icon, for icons of unknown type.
    public Object mObj1;
    public int resId;

    public static IconCompat createWithResource(Resources res, String pkg, int resId) {
        IconCompat icon = new IconCompat();
        icon.mType = TYPE_RESOURCE;
        icon.resId = resId;
        return icon;
    }

    /**
     * Any type gives resId here; IconCompat throws for types other than resource and unknown.
     */
    public int getResId() {
        return resId;
    }
}
