/*
 * Reads an Icon's type; anything but an Icon throws ClassCastException.
 */
package icons;

import android.graphics.drawable.Icon;

public final class IconApi28 {

    public static int getType(Object icon) {
        return ((Icon) icon).getType();
    }
}
