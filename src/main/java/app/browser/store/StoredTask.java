/*
 * Holds one row of task data read by column position, shown through Labeled with the path as title
 * and the name as subtitle. Its config blob is turned into a Bundle only when first asked for, and
 * that same Bundle is handed back on every later call.
 */
package app.browser.store;

import android.database.Cursor;
import android.os.Bundle;

import app.background.Labeled;
import app.web.WebViewHelper;

/**
 * Columns are read by position, so a query feeding this constructor must select them in the order
 * used below.
 */
public final class StoredTask implements Labeled {

    public final int rowId;
    public final String name;
    public final String type;
    public final String path;
    public final byte[] config;
    /**
     * Filled on the first getOptions call; edits to the returned Bundle stay here and are not
     * written back into config.
     */
    public Bundle optionsCache;


    public StoredTask(Cursor c) {
        rowId = c.getInt(0);
        name = c.getString(1);
        type = c.getString(2);
        path = c.getString(3);
        // Column 4 is read and its value discarded.
        c.getLong(4);
        config = c.getBlob(5);
    }


    @Override
    public String getTitle() {
        return path;
    }


    @Override
    public String getSubtitle() {
        return name;
    }


    /**
     * Unmarshals config once and caches it; when unmarshalling yields null, an empty Bundle is
     * cached instead, so callers never get null.
     */
    public Bundle getOptions() {
        Bundle q = optionsCache;
        if (q == null) {
            q = WebViewHelper.unmarshallBundle(config, new Class[0]);
            if (q == null) q = new Bundle();
            optionsCache = q;
        }
        return q;
    }

    /** getOptions under the name the speed-dial edit toggle uses (Dispatcher kind 25). */
    public Bundle edit() {
        return getOptions();
    }
}
