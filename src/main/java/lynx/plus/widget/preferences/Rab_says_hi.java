/*
 * Opens or creates the named private database through the application context, runs one SQL
 * statement on it and closes it even when the statement throws; as execSQL requires, the statement
 * must not return rows.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import lynx.plus.chat.KikApplication;

/**
 * Runs SQL on one of the app's databases.
 */
public final class Rab_says_hi {
    private Rab_says_hi() {
    }

    public static void executeSql(String databaseName, String sql) {
        SQLiteDatabase database = KikApplication.appContext.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
        try {
            database.execSQL(sql);
        } finally {
            database.close();
        }
    }
}
