/*
 * Fixed-size list view of the given array; add and remove throw.
 */
package collections;

import java.util.Arrays;
import java.util.List;

public final class ListUtils {

    public static List<Object> of(Object... items) {
        return Arrays.asList(items);
    }
}
