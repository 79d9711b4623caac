/*
 * Wraps one SQLite database whose tables depend on the variant given at construction: download
 * tasks with their issue log and per-site settings, a global key/value table, browser profiles, a
 * blob table, or, for any other variant, tables C, A and X. Every single-value read walks its
 * cursor to the end, so the last matching row wins, and closes the cursor before returning.
 * Several writes insert with key clashes ignored and fall back to an update when the insert
 * reports -1. Two static helpers turn an OkHttp Request into a Bundle and back, and many public
 * methods only forward to another member under a second name.
 */
package app.browser.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.background.AppUtils;
import app.bridge2.BridgeHandler;
import app.download.DownloadSettings;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import app.web.WebViewHelper;

import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.speedrun.libs.Data$Mode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class SpeedrunDatabase extends SQLiteOpenHelper {

    /**
     * Variant codes chosen in the constructor; onCreate, onUpgrade, putSetting and getSetting
     * switch on them, and any other value falls to the default branch with tables C, A and X.
     */
    private static final int BROWSERS = 0;
    private static final int GLOBALS = 1;
    private static final int TASKS = 2;
    private static final int BLOBS = 3;

    /**
     * Fixed for the helper's lifetime, so every later onCreate or onUpgrade call builds the same
     * schema.
     */
    public final int variant;

    /**
     * TASKS gets its own database file and every other variant opens the shared one, all at schema
     * version 1.
     */
    public SpeedrunDatabase(Context context, int variant) {
        super(context, variant == TASKS ? "speedrun-v1.db" : "global.db", null, 1);
        this.variant = variant;
    }

    /**
     * The last argument becomes the variant, so this form can request a higher version and reach
     * the migrations in onUpgrade, which SQLiteOpenHelper runs when the requested version exceeds
     * the stored one.
     */
    public SpeedrunDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int NOT_USED) {
        super(context, name, factory, version);
        variant = NOT_USED;
    }


    /**
     * Flattens a request into keys "mode", "link", "post" (body bytes, POST only) and "head"
     * (header map), which bundleToRequest reads back.
     */
    public static Bundle requestToBundle(Request r) {
        Bundle bundle = new Bundle();
        Buffer buffer = new Buffer();
        // A copy of the headers, so adding the body's content headers below leaves the request
        // itself unchanged.
        Headers.Builder h = r.headers().newBuilder();
        String mode = r.method();
        bundle.putString("mode", mode);
        bundle.putString("link", r.url().toString());
        if ("POST".equals(mode)) {
            try {
                RequestBody body = r.body();
                if (body != null) {
                    MediaType type = body.contentType();
                    // Content type and length go into the copied headers only when the body
                    // declares a type, because bundleToRequest recreates the body without a media
                    // type.
                    if (type != null) {
                        h.add("content-type", String.valueOf(type));
                        h.add("content-length", String.valueOf(body.contentLength()));
                    }
                    body.writeTo(buffer);
                }
                // An exception while reading the body skips this line, so the bundle then has no
                // "post" entry.
                bundle.putByteArray("post", buffer.readByteArray());
            } catch (Exception ex) {
                // Ignore
            }
        }
        Headers headers = h.build();
        Comparator comparator = String.CASE_INSENSITIVE_ORDER;
        // Header names are lowercased and grouped with a case-insensitive order, so "Accept: a"
        // and "accept: b" become one entry "accept" mapped to ["a", "b"], keeping their order.
        TreeMap res = new TreeMap(comparator);
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            Locale US = Locale.US;
            String lowercase = name.toLowerCase(US);
            List list = (List) res.get(lowercase);
            if (list == null) {
                list = new ArrayList(2);
                res.put(lowercase, list);
            }
            list.add(headers.value(i));
        }
        bundle.putSerializable("head", res);
        return bundle;
    }

    /**
     * Returns null for a null bundle or when any step throws, such as a missing link, an
     * unparsable URL or a missing "head" map.
     */
    public static Request bundleToRequest(Bundle bundle) {
        Request.Builder builder = new Request.Builder();
        if (bundle != null) {
            try {
                builder.url(bundle.getString("link"));
                if ("POST".equals(bundle.getString("mode"))) {
                    byte[] v = bundle.getByteArray("post");
                    // The body carries no media type; the content-type header saved by
                    // requestToBundle supplies it instead.
                    builder.method("POST", RequestBody.create(v, null));
                }
                Headers.Builder h = new Headers.Builder();
                Map map = (Map) bundle.getSerializable("head");
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    for (Object v : (List) entry.getValue()) {
                        // Values that are not strings are skipped rather than failing the whole
                        // request.
                        if (v instanceof String) {
                            h.add(key, (String) v);
                        }
                    }
                }
                builder.headers(h.build());
                return builder.build();
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }


    /**
     * Rows come in ascending time order and the loop keeps the last one read, so the result is the
     * newest issue text for the task; a missing, null or blank text gives "ISSUE_UNKNOWN".
     */
    public String getLastIssue(int task) {
        SQLiteDatabase db = getReadableDatabase();
        String info = null;
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{task}, db, "SELECT info FROM issues WHERE task = ? ORDER BY unix ASC");
        for (; !cursor.isAfterLast(); cursor.moveToNext())
            info = cursor.getString(0);
        cursor.close();
        return info == null || info.trim().length() == 0 ? "ISSUE_UNKNOWN" : info;
    }

    /**
     * With reverse set, ids come newest first by the unix column; otherwise in the order SQLite
     * returns them.
     */
    public ArrayList getUserIds(boolean reverse) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(reverse ? "SELECT user FROM browsers ORDER BY unix DESC" : "SELECT user FROM browsers", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(Long.valueOf(cursor.getLong(0)));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public Data$Mode getTaskMode(int task) {
        SQLiteDatabase db = getReadableDatabase();
        Data$Mode mode = null;
        Cursor cursor = db.query("speedrun", AppUtils.toStringArray("mode"), "task = ?", AppUtils.toStringArray(task), null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The mode column stores an enum ordinal, so a stored 0 maps to the first Data$Mode
            // constant; an ordinal outside the enum throws. Returns null when the task has no row.
            mode = Data$Mode.values()[cursor.getInt(0)];
            cursor.moveToNext();
        }
        cursor.close();
        return mode;
    }

    public void updateTask(int task, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        db.update("speedrun", values, "task = ?", AppUtils.toStringArray(task));
    }

    /**
     * A null note marks a user pause, a non-null note a system pause that also stores the note.
     * Only a row still in CREATED mode changes; a task in any other mode is left untouched.
     */
    public void pauseTask(int task, String note) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("last", AppUtils.nowSeconds());
        if (note == null) {
            values.put("mode", Data$Mode.USER_PAUSED.ordinal());
        } else {
            values.put("mode", Data$Mode.SYSTEM_PAUSED.ordinal());
            values.put("note", note);
        }
        db.update("speedrun", values, "task = ? AND mode = ?", AppUtils.toStringArray(task, Data$Mode.CREATED.ordinal()));
    }

    public void updateTaskConf(BridgeHandler task) {
        ContentValues values = new ContentValues();
        // The task's configuration Bundle is serialized into the conf blob column.
        values.put("conf", WebViewHelper.marshallBundle(task.getConf()));
        SQLiteDatabase db = getWritableDatabase();
        db.update("speedrun", values, "task = ?", AppUtils.toStringArray(task.getTask()));
    }

    /**
     * Other variants use table C, where a null value deletes the key instead of storing null.
     */
    public void putSetting(String key, String value) {
        // GLOBALS keeps its values in table global, as getSetting reads them.
        if (variant == GLOBALS) {
            putGlobal(key, value);
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        if (value == null) {
            db.delete("C", "K = ?", AppUtils.toStringArray(key));
            return;
        }
        values.put("K", key);
        values.put("V", value);
        values.put("U", AppUtils.nowSeconds());
        // Conflict strategy 4 ignores a clash on key K; when the insert reports -1 the existing
        // row is overwritten by the update below, with a fresh write time in U.
        long row = db.insertWithOnConflict("C", null, values, 4);
        if (row == -1L)
            db.update("C", values, "K = ?", AppUtils.toStringArray(key));
    }

    /** = saveBrowser (the profile dialogs' name). */
    public boolean save(StoredItem item) {
        return saveBrowser(item);
    }

    /**
     * Negative ids are refused. The id goes in the user column, which is the primary key, so
     * saving an existing id updates that profile.
     */
    public boolean saveBrowser(StoredItem item) {
        if (item.id < 0) return false;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        long id = item.id;
        values.put("user", id);
        values.put("pass", item.type);
        values.put("name", item.title);
        values.put("icon", item.icon);
        values.put("hint", item.url);
        values.put("lock", item.pinned);
        return db.insertWithOnConflict("browsers", null, values, 4) != -1
                || db.update("browsers", values, "user = ?", AppUtils.toStringArray(id)) > -1;
    }

    /**
     * Same insert-or-update pattern as putSetting on table global; a null value deletes the key
     * and reports the delete result.
     */
    public boolean putGlobal(String key, String value) {
        SQLiteDatabase db = getWritableDatabase();
        if (value == null)
            return db.delete("global", "K = ?", AppUtils.toStringArray(key)) > -1;
        ContentValues values = new ContentValues();
        values.put("K", key);
        values.put("V", value);
        values.put("U", AppUtils.nowSeconds());
        return db.insertWithOnConflict("global", null, values, 4) != -1
                || db.update("global", values, "K = ?", AppUtils.toStringArray(key)) > -1;
    }


    /**
     * Issues older than 3600 seconds are deleted first. A task counts as busy if any rule matches:
     * at least 3 issues in 60 s, 10 in 300 s, 15 in 600 s or 45 in 3600 s.
     */
    public ArrayList getBusyTasks() {
        long t = AppUtils.nowSeconds();
        // Pruning first keeps the issue log bounded to the last hour, so the widest rule's window
        // covers every remaining row.
        getWritableDatabase().delete("issues", "unix < ?", AppUtils.toStringArray(t - 3600));
        HashSet res = new HashSet();
        // Each query counts issues per task inside its window and keeps tasks reaching its
        // threshold; for example a task with 4 issues in the last 60 seconds matches the first
        // rule.
        Cursor[] arr = new Cursor[]{
                getReadableDatabase().rawQuery("SELECT task, COUNT(task) AS total FROM issues WHERE unix > ? GROUP BY task HAVING total >= 3", AppUtils.toStringArray(AppUtils.nowSeconds() - 60)),
                getReadableDatabase().rawQuery("SELECT task, COUNT(task) AS total FROM issues WHERE unix > ? GROUP BY task HAVING total >= 10", AppUtils.toStringArray(AppUtils.nowSeconds() - 300)),
                getReadableDatabase().rawQuery("SELECT task, COUNT(task) AS total FROM issues WHERE unix > ? GROUP BY task HAVING total >= 15", AppUtils.toStringArray(AppUtils.nowSeconds() - 600)),
                getReadableDatabase().rawQuery("SELECT task, COUNT(task) AS total FROM issues WHERE unix > ? GROUP BY task HAVING total >= 45", AppUtils.toStringArray(AppUtils.nowSeconds() - 3600))
        };
        for (int i = 0; i < 4; i++) {
            Cursor cursor = arr[i];
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                res.add(cursor.getInt(0));
                cursor.moveToNext();
            }
            cursor.close();
        }
        // The HashSet merges tasks that match more than one rule into one entry, so the list order
        // is not defined.
        return new ArrayList<>(res);
    }

    /** = getStamp: when an ad placement was last rewarded (seconds), AdGate. */
    public Long lastShown(String name) {
        return getStamp(name);
    }

    /** = setEntry: records that an ad placement was rewarded now (AdCallbackListener). */
    public void mark(String name, boolean enable) {
        setEntry(name, enable);
    }

    /**
     * Null means the name has never been marked or was cleared by setEntry with enable false.
     */
    public Long getStamp(String name) {
        SQLiteDatabase db = getReadableDatabase();
        Long time = null;
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{name}, db, "SELECT U FROM A WHERE N = ?");
        while (!cursor.isAfterLast()) {
            time = cursor.getLong(0);
            cursor.moveToNext();
        }
        cursor.close();
        return time;
    }

    /**
     * Enabling stores the current time for the name, inserting or overwriting its row; disabling
     * deletes the row, so getStamp then returns null.
     */
    public void setEntry(String name, boolean enable) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        if (enable) {
            values.put("N", name);
            values.put("U", AppUtils.nowSeconds());
            long row = db.insertWithOnConflict("A", null, values, 4);
            if (row == -1L) {
                db.update("A", values, "N = ?", AppUtils.toStringArray(name));
            }
            return;
        }
        db.delete("A", "N = ?", AppUtils.toStringArray(name));
    }

    /**
     * Null when the site has no stored row; otherwise the stored directory and the wifi flag,
     * which counts as set only when stored as 1.
     */
    public DownloadSettings getSiteConfig(String site) {
        SQLiteDatabase db = getReadableDatabase();
        DownloadSettings config = null;
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{site}, db, "SELECT wifi, directory FROM config WHERE site = ?");
        while (!cursor.isAfterLast()) {
            boolean requireWifi = cursor.getInt(0) == 1;
            String directory = cursor.getString(1);
            config = new DownloadSettings(directory, 0, requireWifi);
            cursor.moveToNext();
        }
        cursor.close();
        return config;
    }

    public boolean hasBrowsers() {
        SQLiteDatabase db = getReadableDatabase();
        // User 0 is the default row that onCreate inserts, so it is excluded and only profiles
        // added later count.
        Cursor cursor = db.rawQuery("SELECT user FROM browsers WHERE user != 0 LIMIT 1", null);
        boolean res = cursor.getCount() > 0;
        cursor.close();
        return res;
    }

    /**
     * A stored value that is not a whole number makes Integer.parseInt throw NumberFormatException
     * rather than fall back to the default.
     */
    public int getIntSetting(int defaultValue, String key) {
        String d = String.valueOf(defaultValue);
        String value = getSetting(key);
        return Integer.parseInt(value != null ? value : d);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs once per new database file; the variant picks which tables that file gets.
        switch (variant) {
            case TASKS:
                db.execSQL("CREATE TABLE speedrun ("
                        + "   task INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                        + "   born INTEGER NOT NULL,"
                        + "   user INTEGER NOT NULL,"
                        + "   inco INTEGER NOT NULL,"
                        + "   type TEXT    NOT NULL,"
                        + "   name TEXT    NOT NULL,"
                        + "   mime TEXT    NOT NULL,"
                        + "   link TEXT    NOT NULL,"
                        + "   host TEXT    NOT NULL,"
                        + "   size INTEGER NOT NULL,"
                        + "   wifi INTEGER NOT NULL,"
                        + "   conf BLOB    NOT NULL,"
                        + "   last INTEGER NOT NULL,"
                        + "   mode INTEGER NOT NULL,"
                        + "   note TEXT    NOT NULL,"
                        + "   file TEXT    NOT NULL"
                        + ")");
                db.execSQL("CREATE TABLE config (site TEXT NOT NULL PRIMARY KEY, wifi INTEGER NOT NULL, directory TEXT NOT NULL)");
                db.execSQL("CREATE TABLE issues (task INTEGER NOT NULL, info TEXT NOT NULL, unix INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX index_unix ON issues (unix)");
                break;
            case GLOBALS:
                db.execSQL("CREATE TABLE global (K VARCHAR(255) NOT NULL PRIMARY KEY, V TEXT, U INTEGER)");
                break;
            case BROWSERS:
                db.execSQL("CREATE TABLE browsers ("
                        + "    user INTEGER    NOT NULL PRIMARY KEY,"
                        + "    pass INTEGER    NOT NULL DEFAULT -1,"
                        + "    name TEXT       NOT NULL,"
                        + "    icon BLOB,"
                        + "    hint TEXT,"
                        + "    flaw INTEGER    NOT NULL DEFAULT 0,"
                        + "    stop INTEGER    NOT NULL DEFAULT 0,"
                        + "    unix INTEGER    NOT NULL DEFAULT 0,"
                        + "    lock INTEGER    NOT NULL DEFAULT 0"
                        + ")");
                // Seeds a default profile with user 0 so the table is never empty; hasBrowsers
                // ignores this row.
                db.execSQL("INSERT INTO browsers (user, name) VALUES (0, 'Kestrel')");
                db.execSQL("CREATE INDEX _unix ON browsers(unix)");
                break;
            case BLOBS:
                db.execSQL("CREATE TABLE E (K INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, B BLOB, U INTEGER)");
                db.execSQL("CREATE INDEX U ON E (U)");
                break;
            default:
                db.execSQL("CREATE TABLE C (K VARCHAR(255) NOT NULL PRIMARY KEY, V TEXT, U INTEGER)");
                db.execSQL("CREATE TABLE A (N VARCHAR(255) NOT NULL PRIMARY KEY, U INTEGER)");
                db.execSQL("CREATE TABLE X (K VARCHAR(64) NOT NULL PRIMARY KEY, V INTEGER)");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // TASKS and BLOBS drop their tables and rebuild them through onCreate, losing all stored
        // rows; GLOBALS recreates global empty. BROWSERS and the default branch only act on an
        // upgrade from exactly 1 to 2.
        switch (variant) {
            case TASKS:
                db.execSQL("DROP INDEX IF EXISTS index_unix");
                db.execSQL("DROP TABLE IF EXISTS speedrun");
                db.execSQL("DROP TABLE IF EXISTS issues");
                db.execSQL("DROP TABLE IF EXISTS config");
                onCreate(db);
                break;
            case GLOBALS:
                db.execSQL("DROP TABLE IF EXISTS global");
                db.execSQL("CREATE TABLE global (K VARCHAR(255) NOT NULL PRIMARY KEY, V TEXT, U INTEGER)");
                break;
            case BROWSERS:
                if (oldVersion == 1 && newVersion == 2) {
                    // Adds the lock column for databases created before it existed; rows then read
                    // 1 there, while onCreate's default for new rows is 0.
                    db.execSQL("ALTER TABLE browsers ADD COLUMN lock INTEGER DEFAULT 1");
                }
                break;
            case BLOBS:
                db.execSQL("DROP INDEX IF EXISTS U");
                db.execSQL("DROP TABLE IF EXISTS E");
                onCreate(db);
                break;
            default:
                if (oldVersion == 1 && newVersion == 2) {
                    db.execSQL("DROP INDEX IF EXISTS U");
                    db.execSQL("DROP TABLE IF EXISTS E");
                    db.execSQL("CREATE TABLE IF NOT EXISTS X (K VARCHAR(64) NOT NULL PRIMARY KEY, V INTEGER)");
                }
                break;
        }
    }

    /**
     * Reads every column of the task's row into a BridgeHandler; null when no row has that id.
     */
    public BridgeHandler getTask(int task) {
        SQLiteDatabase db = getReadableDatabase();
        BridgeHandler item = null;
        Cursor cursor = db.query("speedrun", null, "task = ?", AppUtils.toStringArray(task), null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            item = new BridgeHandler(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return item;
    }

    /**
     * Null when no profile has this id; otherwise every column of its row goes to StoredItem.
     */
    public StoredItem getBrowser(long id) {
        SQLiteDatabase db = getReadableDatabase();
        StoredItem item = null;
        Cursor cursor = db.query("browsers", null, "user = ?", AppUtils.toStringArray(id), null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            item = new StoredItem(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return item;
    }

    /**
     * Reads must match where putSetting wrote: table global for GLOBALS, table C for every other
     * variant; null when the key is absent.
     */
    public String getSetting(String key) {
        switch (variant) {
            case GLOBALS:
                String value = null;
                SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = db.query("global", AppUtils.toStringArray("V"), "K = ?", AppUtils.toStringArray(key), null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    value = cursor.getString(0);
                    cursor.moveToNext();
                }
                cursor.close();
                return value;
            default:
                value = null;
                db = getReadableDatabase();
                cursor = DatabaseQueries.queryFirst(new Object[]{key}, db, "SELECT V FROM C WHERE K = ?");
                while (!cursor.isAfterLast()) {
                    value = cursor.getString(0);
                    cursor.moveToNext();
                }
                cursor.close();
                return value;
        }
    }

    /**
     * Runs the caller's SQL unchanged and appends one StoredItem per row; result is not cleared
     * first.
     */
    public void queryTasks(String query, ArrayList result) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.add(new StoredItem(cursor));
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Time (seconds) a value of table C was last written, or null when the key is not stored.
     */
    public Long readLong(String key) {
        // Reads U, the write time that putSetting stores next to the value, not the value itself.
        Long time = null;
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{key}, getReadableDatabase(), "SELECT U FROM C WHERE K = ?");
        while (!cursor.isAfterLast()) {
            time = cursor.getLong(0);
            cursor.moveToNext();
        }
        cursor.close();
        return time;
    }

    // Other names the callers use: get/getString = getSetting, put/putValue = putSetting,
    // getLong(default, key) reads a number, getUser = getBrowser, hasProfiles = hasBrowsers,
    // getProfileIds = getUserIds.

    public String get(String key) {
        return getSetting(key);
    }

    public String getString(String key) {
        return getSetting(key);
    }

    public void put(String key, String value) {
        putSetting(key, value);
    }

    public void putValue(String key, String value) {
        putSetting(key, value);
    }

    /**
     * A stored value that is not a whole number makes Long.parseLong throw NumberFormatException.
     */
    public long getLong(long defaultValue, String key) {
        String value = getSetting(key);
        return value != null ? Long.parseLong(value) : defaultValue;
    }

    public StoredItem getUser(long id) {
        return getBrowser(id);
    }

    public boolean hasProfiles() {
        return hasBrowsers();
    }

    public ArrayList getProfileIds(boolean reverse) {
        return getUserIds(reverse);
    }

    /** getUserIds / getBrowser under the names the shortcut bar uses. */
    public ArrayList list(boolean reverse) {
        return getUserIds(reverse);
    }

    public StoredItem find(long id) {
        return getBrowser(id);
    }

    // The settings and profile members under the names the ui classes call them by.
    public int getInt(int defaultValue, String key) {
        return getIntSetting(defaultValue, key);
    }

    public void set(String key, String value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Same raw-query reader as queryTasks, so the SQL must select rows from the browsers layout.
     */
    public void queryBrowsers(String query, ArrayList result) {
        queryTasks(query, result);
    }

    public StoredItem getItem(long id) {
        return getBrowser(id);
    }

    public StoredItem getDial(long id) {
        return getBrowser(id);
    }

    public StoredItem findItem(long id) {
        return getBrowser(id);
    }

    public boolean saveItem(StoredItem item) {
        return saveBrowser(item);
    }

    /** Tasks with recent repeated issues (getBusyTasks); the downloads sheet marks them. */
    public ArrayList getPendingIds() {
        return getBusyTasks();
    }
}
