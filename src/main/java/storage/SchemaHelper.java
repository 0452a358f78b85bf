/*
 * Opens a SQLite database at a given version and builds or upgrades its schema by replaying
 * numbered migration steps. A fresh database runs the steps from 0 up to the version; an upgrade
 * runs only the steps between the old and new versions.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public final class SchemaHelper extends SQLiteOpenHelper {
    // MIGRATIONS.get(v - 1) takes the schema from version v - 1 to version v.
    public static final List<String[]> MIGRATIONS = List.of(
            new String[] {
                "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)",
                "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, payload BLOB NOT NULL)"},
            new String[] {"ALTER TABLE transport_contexts ADD COLUMN extras BLOB"},
            new String[] {"CREATE UNIQUE INDEX contexts_backend_priority_extras ON transport_contexts (backend_name, priority, extras)"},
            new String[] {"CREATE INDEX events_context_id ON events (context_id)"});
    private final int version;

    public SchemaHelper(int version, Context context, String name) {
        super(context, name, null, version);
        this.version = version;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate and onUpgrade inside a transaction, so a failing
        // statement leaves no partial schema behind.
        migrate(db, 0, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrate(db, oldVersion, newVersion);
    }

    private static void migrate(SQLiteDatabase db, int from, int to) {
        // subList(from, to) selects the steps to run: upgrading from 2 to 4 runs the unique index
        // step and then the events index step. A version above MIGRATIONS.size() makes subList
        // throw IndexOutOfBoundsException.
        for (String[] statements : MIGRATIONS.subList(from, to)) {
            for (String sql : statements) {
                db.execSQL(sql);
            }
        }
    }
}
