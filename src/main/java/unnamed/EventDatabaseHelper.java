/*
 * A SQLite helper at schema version 1 that creates an event table and a context table in the
 * database file it is given.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.VisibleForTesting;

public class EventDatabaseHelper extends SQLiteOpenHelper {

    @VisibleForTesting
    public EventDatabaseHelper(Context context, String dbName) {
        // Passes a null cursor factory and version 1. SQLiteOpenHelper runs onCreate only when the
        // database has not been created yet.
        super(context, dbName, null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE (eventId, timestamp) ON CONFLICT IGNORE clause skips a second insert of the
        // same event id at the same timestamp without raising an error, so no new row is added.
        String sql = "CREATE TABLE IF NOT EXISTS event(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "eventId TEXT NOT NULL," +
                "type TEXT NOT NULL," +
                "timestamp INTEGER NOT NULL," +
                "timezone TEXT NOT NULL," +
                "numberValue DECIMAL," +
                "stringValue TEXT," +
                "multipleValue TEXT," +
                "contextId TEXT NOT NULL," +
                "UNIQUE (eventId, timestamp) ON CONFLICT IGNORE)";
        db.execSQL(sql);
        // hashId uses ON CONFLICT REPLACE, so saving a context whose hash already exists
        // overwrites that row instead of failing. IF NOT EXISTS makes both statements harmless if
        // the tables are already there.
        sql = "CREATE TABLE IF NOT EXISTS context(" +
                "hashId TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE," +
                "uid TEXT NOT NULL," +
                "appVersionCode INTEGER," +
                "appVersionName TEXT NOT NULL," +
                "sdkVersionName TEXT NOT NULL," +
                "osLevel INTEGER," +
                "osVersion TEXT," +
                "channel TEXT," +
                "locale TEXT," +
                "network TEXT," +
                "resolution TEXT," +
                "eventVersion INTEGER," +
                "packageName TEXT," +
                "brand TEXT," +
                "model TEXT" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
