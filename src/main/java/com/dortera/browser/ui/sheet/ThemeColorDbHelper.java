/*
 * Opens the version-1 colors.db for a SheetTheme. On first creation it builds table clrs, with the
 * color as primary key and an indexed integer unx, and seeds it with random colors from the theme.
 * Any version change drops table and index and seeds afresh, discarding stored rows.
 */
package com.dortera.browser.ui.sheet;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ThemeColorDbHelper extends SQLiteOpenHelper {
    public final SheetTheme theme;

    public ThemeColorDbHelper(SheetTheme sheetTheme, Context context) {
        super(context, "colors.db", null, 1);
        this.theme = sheetTheme;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE clrs (clr INTEGER NOT NULL PRIMARY KEY, unx INTEGER)");
        sQLiteDatabase.execSQL("CREATE INDEX unix ON clrs (unx)");
        // Seed the table with ten random colors, the first five of one kind
        for (int i = 1; i <= 10; i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("clr", Integer.valueOf(SheetTheme.randomColor(this.theme, i <= 5)));
            contentValues.put("unx", Integer.valueOf(i));
            // Conflict mode 4 (CONFLICT_IGNORE) skips a row whose random color is already present,
            // so the seed can end up with fewer than ten rows.
            sQLiteDatabase.insertWithOnConflict("clrs", null, contentValues, 4);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        sQLiteDatabase.execSQL("DROP INDEX IF EXISTS unix");
        sQLiteDatabase.execSQL("DROP TABLE IF EXISTS clrs");
        onCreate(sQLiteDatabase);
    }
}
