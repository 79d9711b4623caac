/*
 * Keeps bookmarks, key-value settings and speed dials in SQLite, with one table per helper
 * instance chosen by tableKind: 0 for bookmarks, 1 for config, anything else for dial. onCreate
 * builds that table and seeds five default dials; onUpgrade migrates bookmarks and dials from
 * version 1 to 2 by copying into a rebuilt table and filling the look column with
 * UrlKeys.describeLink. Bookmarks form a tree through root, with -1 as the top level, type 1 as
 * folder and type 2 as link, and the lookup, add, rename and delete methods navigate that tree.
 * The one-line methods at the end only forward to these under other names.
 */
package app.browser.store;

import app.ads.ProductList;
import app.background.AppUtils;
import app.background.UrlKeys;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;

import java.util.ArrayList;
import java.util.Collections;

public final class BrowserDatabase extends BaseDatabase {

    /**
     * Fixed at construction; each method touches one table, so it only works on an instance whose
     * kind created that table.
     */
    public final int tableKind;

    public BrowserDatabase(BrowserActivity activity, String key, int version, int pick) {
        super(activity, key, version);
        this.tableKind = pick;
    }

    @Override
    public void onCreate(SQLiteDatabase result) {
        switch (tableKind) {
            case 0:
                result.execSQL("CREATE TABLE bookmarks (" +
                        "    code INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
                        "    root INTEGER NOT NULL," +
                        "    type INTEGER NOT NULL," +
                        "    name TEXT    NOT NULL," +
                        "    data TEXT    NOT NULL," +
                        "    look TEXT    NOT NULL," +
                        "    unix INTEGER NOT NULL" +
                        ")");

                // The indexes back the queries below: children by root, rows by type, children of
                // a parent by type, and the unix DESC and type ASC, unix DESC orderings used by
                // searchCodes.
                result.execSQL("CREATE INDEX indexA ON bookmarks (root)");
                result.execSQL("CREATE INDEX indexB ON bookmarks (type)");
                result.execSQL("CREATE INDEX indexC ON bookmarks (root, type)");
                result.execSQL("CREATE INDEX indexD ON bookmarks (unix DESC)");
                result.execSQL("CREATE INDEX indexE ON bookmarks (type ASC, unix DESC)");
                break;
            case 1:
                // K is the primary key, so each setting has one row; U holds the time of the last
                // write, set by setConfig.
                result.execSQL("CREATE TABLE config (" +
                        "K VARCHAR(255) NOT NULL PRIMARY KEY, " +
                        "V TEXT, " +
                        "U INTEGER" +
                        ")");
                break;
            default:
                // link is UNIQUE, which insertDial relies on to skip duplicate dials.
                result.execSQL("CREATE TABLE dial (" +
                        "code INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                        "link TEXT NOT NULL UNIQUE, " +
                        "name TEXT NOT NULL, " +
                        "look TEXT NOT NULL, " +
                        "unix INTEGER NOT NULL, " +
                        "conf BLOB" +
                        ")");

                // The seeds get times now-1 down to now-5, so getAllDials' unix DESC order returns
                // them in the order listed. They go through the database handed to onCreate,
                // because getWritableDatabase would reenter the helper while it is still opening.
                long now = AppUtils.nowSeconds();

                // default speed dial entries, newest first
                insertDial(result, "https://gamesnacks.com/", "Games", now - 0x01);
                insertDial(result, "https://m.youtube.com/", "YouTube", now - 0x02);
                insertDial(result, "https://chatgpt.com/", "ChatGPT", now - 0x03);
                insertDial(result, "https://news.google.com/", "News", now - 0x04);
                insertDial(result, "https://www.crunchyroll.com/", "Anime", now - 0x05);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase result, int oldVersion, int newVersion) {
        // Only the exact step from version 1 to 2 migrates bookmarks or dials; any other version
        // pair leaves those tables as they are, while config is rebuilt on every upgrade.
        switch (tableKind) {
            case 0:
                if (oldVersion == 0x01 && newVersion == 0x02) {
                    // Renaming first keeps the old rows while onCreate builds the new bookmarks
                    // table with its look column and indexes.
                    result.execSQL("ALTER TABLE bookmarks RENAME TO bookmarks_old");

                    onCreate(result);

                    // Each row keeps its code, so the root links between folders and children stay
                    // valid; look gets the placeholder '-' for the pass below.
                    result.execSQL(
                            "INSERT INTO bookmarks (code, root, type, name, data, look, unix) " +
                            "SELECT code, root, type, name, data, '-' AS look, unix " +
                            "FROM bookmarks_old"
                    );

                    result.execSQL("DROP TABLE IF EXISTS bookmarks_old");

                    // fill in the look column for the migrated links
                    Cursor cursor = result.rawQuery(
                            "SELECT code, data, name FROM bookmarks " +
                            "WHERE type = 2 AND look = '-'", null
                    );

                    // On an empty result moveToFirst leaves isAfterLast true, so the loop does
                    // nothing.
                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        ContentValues values = new ContentValues();
                        // The query only selects links (type 2), so migrated folders keep '-',
                        // unlike new folders, which addFolder stores with an empty look.
                        values.put("look", UrlKeys.describeLink(cursor.getString(1), cursor.getString(2)));

                        result.update("bookmarks", values, "code = ?", AppUtils.toStringArray(
                                cursor.getInt(0)
                        ));

                        cursor.moveToNext();
                    }

                    cursor.close();
                }

                break;
            case 1:
                // Settings are not migrated: the table and every stored value are dropped and
                // config is recreated empty.
                result.execSQL("DROP TABLE IF EXISTS config");
                onCreate(result);
                break;
            default:
                if (oldVersion == 0x01 && newVersion == 0x02) {
                    result.execSQL("ALTER TABLE dial RENAME TO dial_old");

                    // The dial table is built here rather than through onCreate, which would also
                    // insert the five default dials before the old rows are copied.
                    result.execSQL("CREATE TABLE dial (" +
                            "code INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                            "link TEXT NOT NULL UNIQUE, " +
                            "name TEXT NOT NULL, " +
                            "look TEXT NOT NULL, " +
                            "unix INTEGER NOT NULL, " +
                            "conf BLOB" +
                            ")");

                    // Codes, links, names, times and conf blobs carry over; look is '-' until the
                    // loop below computes it from link and name for every dial.
                    result.execSQL(
                            "INSERT INTO dial (code, link, name, look, unix, conf) " +
                            "SELECT code, link, name, '-' AS look, unix, conf FROM dial_old"
                    );

                    result.execSQL("DROP TABLE IF EXISTS dial_old");

                    // fill in the look column for the migrated dials
                    Cursor cursor = result.rawQuery("SELECT code, link, name FROM dial WHERE look = '-'", null);

                    cursor.moveToFirst();

                    while (!cursor.isAfterLast()) {
                        ContentValues values = new ContentValues();
                        values.put("look", UrlKeys.describeLink(cursor.getString(1), cursor.getString(2)));

                        result.update("dial", values, "code = ?", AppUtils.toStringArray(
                                cursor.getInt(0)
                        ));

                        cursor.moveToNext();
                    }

                    cursor.close();
                }

                break;
        }
    }

    public static Integer insertDial(SQLiteDatabase database, String link, String name, long time) {
        ContentValues values = new ContentValues();
        values.put("link", link);
        values.put("name", name);
        values.put("look", UrlKeys.describeLink(link, name));
        values.put("unix", time);
        // conf starts as SQL NULL; the cast picks the byte[] overload of put.
        values.put("conf", (byte[]) null);

        long rowId = database.insertWithOnConflict("dial", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        if (rowId > -0x01) {
            return (int) rowId;
        } else {
            return null;
        }
    }

    /**
     * Returns the row with this code as a BookmarkEntry, or null when none exists; code is the
     * primary key, so at most one row matches.
     */
    public BookmarkEntry getBookmark(int code) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, database, "SELECT * FROM bookmarks WHERE code = ?");

        BookmarkEntry entry = null;

        while (!cursor.isAfterLast()) {
            entry = new BookmarkEntry(cursor);
            cursor.moveToNext();
        }

        cursor.close();

        return entry;
    }

    /**
     * Same lookup on the dial table: a StoredTask built from the row with this code, or null.
     */
    public StoredTask getDial(int code) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, database, "SELECT * FROM dial WHERE code = ?");

        StoredTask dial = null;

        while (!cursor.isAfterLast()) {
            dial = new StoredTask(cursor);
            cursor.moveToNext();
        }

        cursor.close();

        return dial;
    }

    /**
     * Every dial, newest unix first, as StoredTask objects in a raw list.
     */
    public ArrayList getAllDials() {
        ArrayList list = new ArrayList();

        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM dial ORDER BY unix DESC", null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            list.add(new StoredTask(cursor));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    public ArrayList getAncestors(int code) {
        // -1 is the top level itself, so its path is that single element.
        if (code == -1) {
            ProductList rootOnly = new ProductList();
            rootOnly.add(code);

            return rootOnly;
        }

        ArrayList list = new ArrayList();
        SQLiteDatabase database = getReadableDatabase();
        int current = code;

        // walk up the root chain until the top level (-1) is reached
        while (true) {
            String query = "SELECT root FROM bookmarks WHERE code = " + current;
            Cursor cursor = database.rawQuery(query, null);
            cursor.moveToFirst();

            Integer root = null;

            while (!cursor.isAfterLast()) {
                root = cursor.getInt(0);
                cursor.moveToNext();
            }

            cursor.close();

            // A missing row yields a null root and ends the walk without adding anything: an
            // unknown code gives an empty list, and a chain broken at a missing folder gives a
            // path that does not start at -1. The walk assumes the root links reach -1 or a
            // missing row without revisiting a code.
            if (root != null) {
                current = root;
                list.add(current);
            }

            if (root == null || root == -1) break;
        }

        // Example: folder 7 inside folder 3 at the top level collects [3, -1]; inserting 7 gives
        // [7, 3, -1] and reversing gives [-1, 3, 7], top level first.
        if (!list.isEmpty()) {
            list.add(0, code);
        }

        Collections.reverse(list);

        return list;
    }

    /**
     * Returns bookmark codes in display order. A null or blank query lists the direct children of
     * root: only folders, oldest first, when foldersOnly is set, otherwise folders before links,
     * each oldest first. A non-empty query instead matches name or data across the whole tree,
     * ignoring root and foldersOnly, ordered folders first and newest first within each type.
     */
    public ArrayList searchCodes(String query, int root, boolean foldersOnly) {
        ArrayList list = new ArrayList();

        if (query == null) query = "";

        query = query.trim();

        Cursor cursor;

        if (!query.isEmpty()) {
            Object[] args = new Object[0x02];
            // Both LIKE placeholders get the same argument, built from the trimmed query.
            args[0x00] = args[0x01] = V9.k("%", query, "%");

            cursor = getReadableDatabase().rawQuery(
                    "SELECT code FROM bookmarks WHERE name LIKE ? OR data LIKE ? ORDER BY type ASC, unix DESC",
                    AppUtils.toStringArray(args)
            );
        } else if (foldersOnly) {
            cursor = getReadableDatabase().rawQuery(
                    "SELECT code FROM bookmarks WHERE root = ? AND type = 1 ORDER BY unix ASC",
                    AppUtils.toStringArray(root)
            );
        } else {
            cursor = getReadableDatabase().rawQuery(
                    "SELECT code FROM bookmarks WHERE root = ? ORDER BY type ASC, unix ASC",
                    AppUtils.toStringArray(root)
            );
        }

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            list.add(cursor.getInt(0));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    /**
     * Only links recompute look, from their URL and the new name; folders keep theirs. update
     * returns a row count, never negative, so the result is true whenever getBookmark found the
     * code and false only when it found nothing.
     */
    public boolean renameBookmark(int code, String name) {
        ContentValues values = new ContentValues();
        BookmarkEntry entry = getBookmark(code);

        if (entry != null) {
            values.put("name", name);

            if (entry.type == 0x02) {
                values.put("look", UrlKeys.describeLink(entry.data, name));
            }

            return getWritableDatabase().update("bookmarks", values, "code = ?", AppUtils.toStringArray(code)) > -0x01;
        } else {
            return false;
        }
    }

    /**
     * The value stored under key, or null when the key has no row.
     */
    public String getConfig(String key) {
        Cursor cursor = getReadableDatabase().query(
                "config", AppUtils.toStringArray("V"),
                "K = ?", AppUtils.toStringArray(key), null, null, null
        );

        cursor.moveToFirst();

        String value = null;

        while (!cursor.isAfterLast()) {
            value = cursor.getString(0x00);
            cursor.moveToNext();
        }

        cursor.close();

        return value;
    }

    /**
     * The name the settings sheets use for setConfig (a null value removes the key).
     */
    public boolean put(String key, String value) {
        return setConfig(key, value);
    }

    public boolean setConfig(String key, String value) {
        // A null value removes the key; delete returns a count, never negative, so this reports
        // true even if the key was absent.
        if (value == null) {
            return getWritableDatabase().delete(
                    "config", "K = ?",
                    AppUtils.toStringArray(key)
            ) > -0x01;
        }

        SQLiteDatabase database = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("K", key);
        values.put("V", value);
        values.put("U", AppUtils.nowSeconds());

        // Upsert: for a new key the insert succeeds and returns true; for an existing K it is
        // ignored and returns -1, and the update then overwrites V and U. Example:
        // setConfig("theme", "dark") inserts a row, and a later setConfig("theme", "light") takes
        // the update path on that row.
        long rowId = database.insertWithOnConflict("config", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        if (rowId != -0x01) return true;

        int updated = database.update("config", values, "K = ?", AppUtils.toStringArray(key));

        if (updated > -0x01) return true;

        return false;
    }

    /**
     * Reduces any code to 1 for folder, 2 for link, or 0 for a missing row or any other stored
     * type.
     */
    public int getBookmarkType(int code) {
        // the top level counts as a folder
        if (code == -0x01) return 0x01;

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, database, "SELECT type FROM bookmarks WHERE code = ?");

        int type = 0x00;

        while (!cursor.isAfterLast()) {
            type = cursor.getInt(0x00);
            cursor.moveToNext();
        }

        cursor.close();

        if (!(type == 0x01 || type == 0x02)) type = 0x00;

        return type;
    }

    /**
     * Adds a folder only under an existing folder or the top level (-1); under a link or an
     * unknown code it returns -1 without writing. Folders store empty data and look. The result is
     * the new code, or -1 when SQLite reports the insert failed.
     */
    public int addFolder(int root, String name) {
        if (getBookmarkType(root) != 0x01) {
            return -0x01;
        }

        ContentValues values = new ContentValues();
        values.put("root", root);
        values.put("type", 0x01);
        values.put("name", name);
        values.put("data", "");
        values.put("look", "");
        values.put("unix", AppUtils.nowSeconds());

        long rowId = getWritableDatabase().insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        return (int) rowId;
    }

    /**
     * Same parent check as addFolder, and a null URL is refused; look comes from describeLink on
     * the URL and name.
     */
    public int addLink(int root, String name, String data) {
        if (getBookmarkType(root) != 0x01 || data == null) {
            return -0x01;
        }

        ContentValues values = new ContentValues();
        values.put("root", root);
        values.put("type", 0x02);
        values.put("name", name);
        values.put("data", data);
        values.put("look", UrlKeys.describeLink(data, name));
        values.put("unix", AppUtils.nowSeconds());

        long rowId = getWritableDatabase().insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_IGNORE);

        return (int) rowId;
    }

    /**
     * Returns the number of rows removed. -1 clears the whole table; a link removes its own row;
     * an unknown code removes nothing and returns 0. Example: folder 3 holding link 8 and folder 9
     * with link 10 gives 1 for 8, plus 2 for 9 and 10, plus 1 for 3, so 4.
     */
    public int deleteBookmark(int code) {
        if (code == -0x01) {
            return getWritableDatabase().delete("bookmarks", null, null);
        }

        switch (getBookmarkType(code)) {
            case 0x01:
                // folders are removed together with everything inside them
                SQLiteDatabase database = getReadableDatabase();
                Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, database, "SELECT code FROM bookmarks WHERE root = ?");
                int deleted = 0x00;

                while (!cursor.isAfterLast()) {
                    // The recursion goes one level deeper per nested folder, and each call adds
                    // the rows its subtree removed.
                    deleted += deleteBookmark(cursor.getInt(0x00));
                    cursor.moveToNext();
                }

                cursor.close();

                return deleted + getWritableDatabase().delete("bookmarks", "code = ?", AppUtils.toStringArray(code));
            case 0x02:
                return getWritableDatabase().delete("bookmarks", "code = ?", AppUtils.toStringArray(code));
        }

        return 0x00;
    }

    /**
     * Exact match of a link's data against url, with SQLite's default case-sensitive comparison;
     * folders are excluded by type = 2. Returns the first match's code, or -1 when nothing matches
     * or url is null.
     */
    public int findBookmarkUrl(String url) {
        if (url == null) {
            return -0x01;
        }

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{url}, database, "SELECT code FROM bookmarks WHERE type = 2 AND data = ? LIMIT 1");

        int code = -0x01;

        while (!cursor.isAfterLast()) {
            code = cursor.getInt(0x00);
            cursor.moveToNext();
        }

        cursor.close();

        return code;
    }

    /**
     * Code of the dial with exactly this link, or null; link is UNIQUE, so at most one row
     * matches.
     */
    public Integer findDialCode(String link) {
        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{link}, database, "SELECT code FROM dial WHERE link = ?");

        Integer code = null;

        while (!cursor.isAfterLast()) {
            code = cursor.getInt(0x00);
            cursor.moveToNext();
        }

        cursor.close();

        return code;
    }

    // Other names the callers use for getConfig / setConfig.

    public String read(String key) {
        return getConfig(key);
    }

    public String get(String key) {
        return getConfig(key);
    }

    public String getString(String key) {
        return getConfig(key);
    }

    public boolean putString(String key, String value) {
        return setConfig(key, value);
    }

    /** A new bookmark folder under root (the name TabInputCallback uses); its code or -1. */
    public int addEntry(int root, String name) {
        return addFolder(root, name);
    }

    // the bookmark and dial dialogs' names for the members above.

    /** = addFolder (EditorKeyListener: the folder typed in the bookmark dialog). */
    public int find(int root, String name) {
        return addFolder(root, name);
    }

    /** = getBookmark. */
    public BookmarkEntry find(int code) {
        return getBookmark(code);
    }

    /** = getBookmark. */
    public BookmarkEntry getById(Integer code) {
        return getBookmark(code);
    }

    /** = getBookmarkType. */
    public int kindOf(int code) {
        return getBookmarkType(code);
    }

    /** = renameBookmark. */
    public boolean rename(int code, String name) {
        return renameBookmark(code, name);
    }

    /** = getAncestors. */
    public ArrayList ancestors(int code) {
        return getAncestors(code);
    }

    /** = deleteBookmark (DialEditDialog's delete button, long press). */
    public int updateEntry(int code) {
        return deleteBookmark(code);
    }

    /** = getAllDials (the speed dial list, DialAdapter). */
    public ArrayList items() {
        return getAllDials();
    }

    /** findBookmarkUrl, getConfig and getAllDials under the names other callers use. */
    public int findBookmarkId(String url) {
        return findBookmarkUrl(url);
    }

    public String getValue(String key) {
        return getConfig(key);
    }

    /** The home page's apps card: the speed dials (kind 2). */
    public ArrayList getApps() {
        return getAllDials();
    }

    // Bookmark and dial members under the names the ui classes call them by.
    /** deleteBookmark: the number of rows removed. */
    public int count(int code) {
        return deleteBookmark(code);
    }

    /**
     * Returns a bookmark code or -1, not a position in a list.
     */
    public int indexOf(String url) {
        return findBookmarkUrl(url);
    }

    public Integer lookup(String link) {
        return findDialCode(link);
    }

    public StoredTask findDial(int code) {
        return getDial(code);
    }
}
