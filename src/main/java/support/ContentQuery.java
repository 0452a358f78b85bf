/*
 * Runs a content provider query for a URI with a projection and selection arguments; the query
 * must then be closed.
 */
package support;

import android.database.Cursor;
import android.net.Uri;

/** A query on a content provider, closed after use. */
public interface ContentQuery {
    void close();

    Cursor query(Uri uri, String[] projection, String[] selectionArgs);
}
