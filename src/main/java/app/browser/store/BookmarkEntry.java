/*
 * Holds one row of the bookmarks table, copied field by field from a cursor; as a Labeled item its
 * title is the look column and its subtitle the data column.
 */
package app.browser.store;

import android.database.Cursor;

import app.background.Labeled;

public final class BookmarkEntry implements Labeled {

    public final int code;
    /** code under the name the rename callback reads (TabInputCallback 1). */
    public final int id;
    public final int root;
    public final int type;
    public String name;
    public final String data;
    public final String look;
    public final long unix;

    /**
     * Reads by column index, so the cursor must sit on a row whose columns follow the table's
     * order, as SELECT * gives.
     */
    public BookmarkEntry(Cursor cursor) {
        code = cursor.getInt(0);
        id = code;
        root = cursor.getInt(1);
        type = cursor.getInt(2);
        name = cursor.getString(3);
        data = cursor.getString(4);
        look = cursor.getString(5);
        unix = cursor.getLong(6);
    }

    @Override
    public String getTitle() {
        return look;
    }

    @Override
    public String getSubtitle() {
        return data;
    }
}
