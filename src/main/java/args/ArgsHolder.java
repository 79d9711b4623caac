package args;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.databinding.ObservableField;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.regex.Pattern;

import app.background.AppUtils;
import app.tabs.BundleHolder;
import app.background.UrlKeys;

/**
 * The app's small multi-purpose holder. What the slots hold depends on the constructor:
 * <ul>
 * <li>(11): first and second are ObservableField&lt;Integer&gt; (TabStore's normal and incognito
 * tab counts);</li>
 * <li>(12): state and extra are the app-link matchers (TabStore.tabIndex): state finds a URL's
 * scheme, extra matches the schemes the browser opens itself;</li>
 * <li>(18): a download request's extra state: state is a Bundle, extra the BundleHolder of its
 * media;</li>
 * <li>(kind, state, extra): the two values (17: a file and its mime type);</li>
 * <li>(store, items): tabs to save as a bookmark folder (TabInputCallback kind 0).</li>
 * </ul>
 * Other holders add their own kinds here.
 */
public final class ArgsHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object state;
    public Object extra;
    public Object store;
    public Object items;
    /** Network monitor: the ConnectivityManager and the network in use (NetworkChangeListener). */
    public Object connectivityService;
    public Object activeNetwork;
    /** (9, context, uri): a Storage Access Framework document (SafDocument); uri changes on rename. */
    public Object context;
    public Object uri;
    /** (18): the conf Bundle (= state) under the name the download sheets read it by. */
    public Object bundle;
    /** bundle under the name the download probe reads it by (BaseWorker.loadUrl). */
    public Object args;

    public ArgsHolder(int kind) {
        switch (kind) {
            case 11:
                first = new ObservableField<Integer>();
                second = new ObservableField<Integer>();
                break;
            case 12:
                state = Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.\\-]*):").matcher("");
                extra = Pattern.compile("^(https?|ftp|about|data|blob|javascript|file|content|dortera|browser)$",
                        Pattern.CASE_INSENSITIVE).matcher("");
                break;
            case 18:
                state = new Bundle();
                extra = new BundleHolder(new Bundle());
                bundle = state;
                args = state;
                break;
            default:
        }
    }

    public ArgsHolder(int kind, Object state, Object extra) {
        this.state = state;
        this.extra = extra;
        if (kind == 9) {
            this.context = state;
            this.uri = extra;
        }
    }

    public ArgsHolder(Object store, Object items) {
        this.store = store;
        this.items = items;
    }

    /** Appends each row (name, link) of the cursor as {"type":"link","name","link"}; closes it. */
    public static void fillArray(Cursor cursor, JSONArray out) {
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    JSONObject link = new JSONObject();
                    link.put("type", "link");
                    link.put("name", cursor.getString(0));
                    link.put("link", cursor.getString(1));
                    out.put(link);
                } catch (Exception ignored) {
                }
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
    }

    /** The code of the bookmark folder with this name under root, created when missing (-1 on failure). */
    public static int findId(SQLiteDatabase db, String name, int root) {
        Cursor cursor = db.rawQuery("SELECT code FROM bookmarks WHERE type = 1 AND root = ? AND name = ? LIMIT 1",
                AppUtils.toStringArray(root, name));
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return (int) insert(db, root, 1, name, "");
    }

    /**
     * Stores the entries under the folder: links directly, lists as sub-folders with their links.
     * Returns the number of links stored.
     */
    public static int saveTabs(SQLiteDatabase db, JSONArray entries, int root) {
        if (root < 0) {
            return 0;
        }
        int saved = 0;
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            if ("list".equals(entry.optString("type"))) {
                JSONArray list = entry.optJSONArray("list");
                long folder = insert(db, root, 1, entry.optString("name"), "");
                if (folder > -1 && list != null) {
                    saved += saveTabs(db, list, (int) folder);
                }
            } else if (insert(db, root, 2, entry.optString("name"), entry.optString("link")) > -1) {
                saved++;
            }
        }
        return saved;
    }

    private static long insert(SQLiteDatabase db, int root, int type, String name, String data) {
        ContentValues values = new ContentValues();
        values.put("root", root);
        values.put("type", type);
        values.put("name", name == null ? "" : name);
        values.put("data", data == null ? "" : data);
        values.put("look", type == 2 ? UrlKeys.describeLink(data, name) : "");
        values.put("unix", AppUtils.nowSeconds());
        return db.insertWithOnConflict("bookmarks", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** A document picked through the Storage Access Framework (kind 9). */
    public static ArgsHolder fromDocumentUri(android.content.Context context, android.net.Uri uri) {
        androidx.documentfile.provider.DocumentFile file = androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri);
        return new ArgsHolder(9, context, file == null ? uri : file.getUri());
    }

    public android.net.Uri getUri() {
        return (android.net.Uri) uri;
    }

    private androidx.documentfile.provider.DocumentFile document() {
        return androidx.documentfile.provider.DocumentFile.fromTreeUri((android.content.Context) context, (android.net.Uri) uri);
    }

    public boolean canRead() {
        return document().canRead();
    }

    public boolean canWrite() {
        return document().canWrite();
    }

    public boolean exists() {
        return document().exists();
    }

    /** The child document with this display name, or null. */
    public ArgsHolder getChild(String name) {
        androidx.documentfile.provider.DocumentFile child = document().findFile(name);
        return child == null ? null : new ArgsHolder(9, context, child.getUri());
    }
}
