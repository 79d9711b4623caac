package app.tabs;

import android.database.Cursor;

/**
 * One row of the tabs table (TabStore), read from a "SELECT * FROM tabs" cursor.
 */
public final class TabEntry {
    public final String code;
    /** Group of the tab; tabs of one group share it. */
    public final String uuid;
    public final String spot;
    public final String link;
    public final String name;
    public final boolean incognito;
    public final boolean keep;
    public final int kill;
    public final long unix;
    /** link and name under the names the tab panel reads. */
    public final String url, title;

    public TabEntry(Cursor cursor) {
        code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
        uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
        spot = cursor.getString(cursor.getColumnIndexOrThrow("spot"));
        link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        incognito = cursor.getInt(cursor.getColumnIndexOrThrow("inco")) != 0;
        keep = cursor.getInt(cursor.getColumnIndexOrThrow("keep")) != 0;
        kill = cursor.getInt(cursor.getColumnIndexOrThrow("kill"));
        unix = cursor.getLong(cursor.getColumnIndexOrThrow("unix"));
        url = link;
        title = name;
    }
}
