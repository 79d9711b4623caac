/*
 * A serializable record of one stored row with a title, icon blob, URL, time and pinned flag,
 * filled either from a title and id or from a cursor row.
 */
package app.browser.store;

import android.database.Cursor;

import java.io.Serializable;

public final class StoredItem implements Serializable {

    public int type = -1;
    public final long id;
    public String title;
    public byte[] icon;
    public String url;
    public long time;
    public boolean pinned;

    public StoredItem(String key, long value) {
        this.id = value;
        this.title = key;
    }

    public StoredItem(Cursor cursor) {
        this.id = cursor.getLong(0);
        this.type = cursor.getInt(1);
        this.title = cursor.getString(2);
        this.icon = cursor.getBlob(3);
        this.url = cursor.getString(4);
        cursor.getInt(5);
        cursor.getLong(6);
        this.time = cursor.getLong(7);
        // pinned is true only when column 8 holds exactly 1.
        this.pinned = cursor.getInt(8) == 1;
    }
}
