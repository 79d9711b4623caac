/*
 * Keeps a SQLite table "pages" of saved offline pages, each keyed by a numeric code with its
 * original link, name and save time in seconds. It also keeps a per-user directory under the app's
 * files folder for the page archives. resolveOfflineUrl turns a file URL of a saved .mht page back
 * into its original link. It checks a memo cache, extracts the code from the file name with a
 * shared regex matcher, and looks the link up in the table.
 */
package app.browser.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OfflinePageStore extends BaseDatabase {

    public final boolean directoryReady;
    /** directoryReady under the name the pages sheet reads. */
    public final boolean saveEnabled;
    /**
     * Reused for every lookup via reset, so access is serialized on the matcher itself; group 1 is
     * the digits of the file name before .mht.
     */
    public final Matcher urlMatcher = Pattern.compile("^" + "file" + "\\:\\/\\/.+\\/" + "offline-pages" + "\\/\\d+\\/(\\d+)\\.mht$").matcher("");
    /**
     * Maps offline file URLs to resolved links, guarded by synchronizing on the map; only
     * successful lookups are stored, so misses query the database again.
     */
    public final HashMap cache = new HashMap();
    public final File directory;

    public OfflinePageStore(BrowserActivity browserActivity) {
        super(browserActivity, "offline-pages", 1);
        this.directory = new File(browserActivity.getFilesDir(), "offline-pages" + "/" + browserActivity.userId);
        // True when the per-user directory already exists or could be created.
        this.directoryReady = this.directory.exists() || this.directory.mkdirs();
        this.saveEnabled = this.directoryReady;
    }

    public static boolean isOfflineUrl(String str) {
        if (str == null) {
            return false;
        }
        return str.startsWith("file://") && str.contains("/offline-pages/") && (str.endsWith(".mht"));
    }

    public final String resolveOfflineUrl(String str) {
        Long code;
        String link = null;
        if (isOfflineUrl(str)) {
            synchronized (this.cache) {
                String input = (String) this.cache.get(str);
                if (input != null) {
                    return input;
                }
            }
            try {
                synchronized (this.urlMatcher) {
                    Matcher matcher = this.urlMatcher.reset(str);

                    if (matcher.find()) {
                        String s = matcher.group(1);
                        Objects.requireNonNull(s);
                        code = Long.parseLong(s);
                    } else {
                        code = null;
                    }
                }
            } catch (Exception e) {
                code = null;
            }
            if (code != null) {
                SQLiteDatabase sQLiteDatabase = super.getReadableDatabase();
                Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, sQLiteDatabase, "SELECT link FROM " + "pages" + " WHERE code = ?");
                // code is the primary key, so at most one row comes back; link keeps the last one
                // read.
                while (!cursor.isAfterLast()) {
                    link = cursor.getString(0);
                    cursor.moveToNext();
                }
                cursor.close();

                if (link != null) {
                    synchronized (this.cache) {
                        this.cache.put(str, link);
                    }
                    return link;
                }
            }
        }
        return str;
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE " + "pages" + " (code INTEGER NOT NULL PRIMARY KEY," + " link TEXT NOT NULL," + " name TEXT NOT NULL," + " unix INTEGER NOT NULL)");
    }

    /** The address to show for url: an offline page's original address, else url itself. */
    public final String displayUrl(String url) {
        return resolveOfflineUrl(url);
    }

    public final String resolve(String url) {
        return resolveOfflineUrl(url);
    }
}
