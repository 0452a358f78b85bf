// Stand-in for androidx.core.graphics.drawable.IconCompat (obfuscated copy): a resource icon.
package androidx.core.graphics.drawable;

public class IconCompat {

    public static final int TYPE_RESOURCE = 2;

    public int a = -1;
    // The wrapped platform Icon, for icons of unknown type (a == -1).
    public Object b;
    public int resId;

    public static IconCompat b(int resId) {
        IconCompat icon = new IconCompat();
        icon.a = TYPE_RESOURCE;
        icon.resId = resId;
        return icon;
    }

    public int c() {
        return resId;
    }
}
