/*
 * An SQLite store for browsing history, plus pass-throughs that let holders of this store reach
 * the activity's favicon cache. Each row gets an auto-incremented code, there is an index on unix,
 * and any schema version change drops and recreates the table. loadInto, loadIcon and loadFavicon
 * make the same call, as do find and getIcon.
 */
package app.browser.store;

import android.database.sqlite.SQLiteDatabase;

import com.dortera.browser.core.BrowserActivity;

public final class HistoryDb extends BaseDatabase {

    public final BrowserActivity core;
    /** core under the names other classes read it by. */
    public final BrowserActivity browser, owner;

    public HistoryDb(BrowserActivity core) {
        super(core, "history", 1);
        this.core = core;
        this.browser = core;
        this.owner = core;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (sess, link) rejects a second row for the same link within one session.
        db.execSQL("CREATE TABLE history (" +
                "code  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "sess  INTEGER," +
                "link  TEXT," +
                "name  TEXT," +
                "unix  INTEGER," +
                "UNIQUE (sess, link)" +
                ")");
        db.execSQL("CREATE INDEX _unix ON history(unix)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
        // Dropping the table also drops its _unix index in SQLite, so the next statement finds
        // nothing and onCreate can recreate both.
        db.execSQL("DROP TABLE IF EXISTS history");
        db.execSQL("DROP INDEX IF EXISTS _unix");
        onCreate(db);
    }

    // The favicon lookups the sheets make through historyStore; they are the FaviconCache's
    // (core.faviconCache).
    public void loadInto(android.widget.ImageView imageView, String pageUrl, Integer fallbackRes) {
        core.faviconCache.loadInto(imageView, pageUrl, fallbackRes);
    }

    public void loadIcon(android.widget.ImageView imageView, String pageUrl, Integer fallbackRes) {
        core.faviconCache.loadInto(imageView, pageUrl, fallbackRes);
    }

    public void loadFavicon(android.widget.ImageView imageView, String pageUrl, Integer fallbackRes) {
        core.faviconCache.loadInto(imageView, pageUrl, fallbackRes);
    }

    /** A bundled icon resource id, a cached Bitmap or null. */
    public Object find(String pageUrl) {
        return core.faviconCache.resolveIcon(pageUrl);
    }

    public Object getIcon(String pageUrl) {
        return core.faviconCache.resolveIcon(pageUrl);
    }
}
