/*
 * A read-only row of the links table, exposed both as a search hit and as a labeled item whose
 * title is the look text and whose subtitle is the URL.
 */
package app.browser.store;

import android.database.Cursor;

import app.background.Labeled;

public final class LinkEntry implements SearchEntry, Labeled {

    public final String code;
    public final String name;
    public final String look;
    public final int size;
    public final long unix;

    public LinkEntry(Cursor it) {
        // Columns are read by position, which depends on SELECT * returning the links columns in
        // their created order: code, name, look, size, unix.
        code = it.getString(0);
        name = it.getString(1);
        look = it.getString(2);
        size = it.getInt(3);
        unix = it.getLong(4);
    }

    @Override
    public String getTitle() {
        return look;
    }

    @Override
    public String getSubtitle() {
        return code;
    }

    @Override
    public long getTime() {
        return unix;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getSize() {
        return size;
    }
}
