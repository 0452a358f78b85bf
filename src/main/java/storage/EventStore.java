/*
 * Wraps a SchemaHelper to hand out its writable database and turns query cursors into lists of
 * rows.
 */
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class EventStore {
    private final SchemaHelper helper;

    public EventStore(SchemaHelper helper) {
        this.helper = helper;
    }

    public SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Reads every row in order through reader and always closes the cursor, even when reader
     * throws; an empty cursor gives an empty list. reader must only read the current row and must
     * not move the cursor.
     */
    public static <T> List<T> collect(Cursor cursor, Function<Cursor, T> reader) {
        try (cursor) {
            List<T> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add(reader.apply(cursor));
            }
            return rows;
        }
    }
}
