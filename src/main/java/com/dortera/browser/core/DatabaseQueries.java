/*
 * Runs a raw SQL query with its arguments converted to strings and returns the cursor already
 * moved to its first row, which the caller must close; on an empty result the cursor has no
 * current row.
 */
package com.dortera.browser.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import static app.background.AppUtils.toStringArray;

public abstract class DatabaseQueries {
    public static Cursor queryFirst(Object[] bindArgs, SQLiteDatabase database,
                                    String query) {
        Cursor cursor = database.rawQuery(query, toStringArray(bindArgs));
        cursor.moveToFirst();
        return cursor;
    }

    /** queryFirst under the name the pages sheet calls it by. */
    public static Cursor query(Object[] bindArgs, SQLiteDatabase database, String query) {
        return queryFirst(bindArgs, database, query);
    }
}
