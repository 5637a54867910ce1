/*
 * Keeps one SQLite row per status file path, holding its modification time and a text read flag;
 * the table is made the first time the database is opened, at schema version 1.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Remembers each status file seen, and whether it has been read ('TRUE') or not ('FALSE'). */
public class StatusDatabase extends SQLiteOpenHelper {
    public static final String TABLE = "status_files_details";

    public StatusDatabase(Context context) {
        super(context, "status_files.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // file_path is the primary key, which is what lets the ignore-on-conflict insert below
        // skip paths it already has.
        db.execSQL("CREATE TABLE " + TABLE + " (file_path TEXT PRIMARY KEY, last_modified INTEGER, is_read TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Records a file as unread, once: a path already known keeps its row. */
    public void addStatusFile(String path, long lastModified) {
        ContentValues values = new ContentValues();
        values.put("file_path", path);
        values.put("last_modified", lastModified);
        values.put("is_read", "FALSE");
        // A duplicate path leaves its old row whole, so a file already marked TRUE is not reset
        // and its stored time is not updated; getWritableDatabase opens the database on first use.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
