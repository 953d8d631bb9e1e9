/*
 * Opens the SQLite file "live-database" at schema version 1 and keeps one table, livestreams, with
 * an autoincrement id plus title and start and end time text columns.
 */
package app.editor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper for the local livestreams table.
 */
public final class LiveStreamDbHelper extends SQLiteOpenHelper {

    public LiveStreamDbHelper(Context context) {
        super(context, "live-database", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE livestreams (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "title TEXT, start_time_col TEXT, end_time_col TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Upgrading discards every stored row: the table is dropped and rebuilt empty, with no
        // data carried over.
        database.execSQL("DROP TABLE IF EXISTS livestreams");
        this.onCreate(database);
    }
}
