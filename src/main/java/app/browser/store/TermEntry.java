/*
 * A read-only row of the terms table; its code carries the leading space that recordVisit adds,
 * and its name is the extracted query text.
 */
package app.browser.store;

import android.database.Cursor;

public final class TermEntry implements SearchEntry {

    public final String code;
    public final String name;
    public final int size;
    public final long unix;
    /** name under the name the space panel reads. */
    public final String title;

    public TermEntry(Cursor it) {
        // Positional reads follow the order of the terms columns: code, name, size, unix.
        code = it.getString(0);
        name = it.getString(1);
        size = it.getInt(2);
        unix = it.getLong(3);
        title = name;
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
