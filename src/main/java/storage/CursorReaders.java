/*
 * Maps a transport_contexts cursor row to a TransportTarget by column position, so a query must
 * select _id, backend_name, priority and extras in that order.
 */
package storage;

import android.database.Cursor;

import runtime.TransportTarget;

import java.util.function.Function;

public final class CursorReaders {
    private CursorReaders() {
    }

    // Rows of (_id, backend_name, priority, extras).
    public static final Function<Cursor, TransportTarget> CONTEXTS = cursor -> new TransportTarget(cursor.getString(1), cursor.getInt(2), cursor.getBlob(3));
}
