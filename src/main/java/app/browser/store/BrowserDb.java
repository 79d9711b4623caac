/*
 * Two SQLite stores share one class, chosen by kind. Kind 1 is the permissions store, which keeps
 * per-site permission modes both in a perms table and in an in-memory override map. Any other kind
 * is the hits store, which counts visited pages in links and search queries in terms. recordVisit
 * feeds the hits store by recognising search URLs and bumping a counter row, and queryHits reads
 * the most-used rows back, optionally filtered by words. The fields scratch and cache hold
 * different objects per kind, so the permission methods work only on a kind 1 instance and
 * recordVisit only on the other kinds, or their casts fail.
 */
package app.browser.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import app.background.AppUtils;
import app.background.UrlKeys;
import app.tabs.SortComparator;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.data.Permissions$Perm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BrowserDb extends BaseDatabase {

    /**
     * Kind 1: the activity passed to AppUtils.buildOrigin. Other kinds: a matcher for paths
     * starting with /search, used for one engine in recordVisit.
     */
    public final Object scratch;
    /**
     * Kind 1: a map from site key to permission modes, which getPermission prefers over the table.
     * Other kinds: a host matcher whose group 2 is the engine label.
     */
    public final Object cache;
    public final int kind;

    public BrowserDb(BrowserActivity core, int kind) {
        // The database name follows kind, so the two stores are opened under separate names at
        // schema version 1.
        super(core, kind == 1
                ? "permissions"
                : "hits-v1", 1);
        this.kind = kind;
        if (kind == 1) {
            // permissions store: in-memory overrides per site
            scratch = core;
            cache = new HashMap<String, HashMap<Permissions$Perm, Integer>>();
        } else {
            // hits store: matchers that recognise search engine queries
            scratch = Pattern.compile("\\/search.*").matcher("");
            cache = Pattern.compile("(.+\\.)?(pawxy|ecosia|google|bing|brave|baidu|yandex|duckduckgo|yahoo|qwant)\\..+")
                    .matcher("");
        }
    }

    //<editor-fold desc="operational - (hits)">

    public ArrayList queryHits(String[] terms, int limit) {
        // With no words, the top links and the top terms are each fetched up to limit rows,
        // merged, sorted with SortComparator(4) and cut back to limit. With words, the two
        // filtered lists are concatenated without the comparator, links first and each ordered by
        // size, so up to 2 × limit entries can come back.
        if (terms.length == 0) {
            ArrayList<Object> entries = new ArrayList<>();

            final SQLiteDatabase db1 = getReadableDatabase();
            // The loop reads from the cursor's current position without calling moveToFirst,
            // unlike the filtered branch.
            final Cursor linkCursor = DatabaseQueries.queryFirst(
                    new Object[]{limit}, db1, "SELECT * FROM links WHERE size > 0 ORDER BY size DESC LIMIT ?");
            while (!linkCursor.isAfterLast()) {
                entries.add(new LinkEntry(linkCursor));
                linkCursor.moveToNext();
            }
            linkCursor.close();

            final SQLiteDatabase db2 = getReadableDatabase();
            final Cursor termCursor = DatabaseQueries.queryFirst(
                    new Object[]{limit}, db2, "SELECT * FROM terms WHERE size > 0 ORDER BY size DESC LIMIT ?");
            while (!termCursor.isAfterLast()) {
                entries.add(new TermEntry(termCursor));
                termCursor.moveToNext();
            }
            termCursor.close();

            entries.sort(new SortComparator(4));
            if (entries.size() > limit) {
                // The list is trimmed in place; for example, limit 10 with 7 links and 6 terms
                // keeps the first 10 of the 13 sorted entries.
                entries.subList(limit, entries.size()).clear();
            }
            return entries;
        }

        final SQLiteDatabase db = getReadableDatabase();
        final String linkClause;
        final String termClause;
        final String[] args;
        {   final List<String> parts1 = new ArrayList<>();
            final List<String> parts2 = new ArrayList<>();
            final List<String> values = new ArrayList<>();
            for (String part : terms) {
                parts1.add("look LIKE ?");
                parts2.add("code LIKE ?");
                // Each word becomes its own LIKE pattern joined with AND, so every word must
                // match. The leading space makes a word match only where it follows a space: the
                // terms {"ca","do"} give "% ca%" and "% do%". Term codes are stored with a leading
                // space so that their first word matches too.
                values.add("% " + part + "%");
            }
            // The limit goes last so it binds the final ? of both queries; one args array serves
            // both because the two clauses have the same number of placeholders.
            values.add(String.valueOf(limit));
            linkClause = TextUtils.join(" AND ", parts1);
            termClause = TextUtils.join(" AND ", parts2);
            args = values.toArray(new String[0]);
        }
        final Cursor linkCursor = db.rawQuery(
                "SELECT * FROM links WHERE size > 0 AND (" + linkClause +
                ") ORDER BY size DESC LIMIT ?", args);
        final Cursor termCursor = db.rawQuery(
                "SELECT * FROM terms WHERE size > 0 AND (" + termClause +
                ") ORDER BY size DESC LIMIT ?", args);

        ArrayList<Object> entries = new ArrayList<>();
        linkCursor.moveToFirst();
        while (!linkCursor.isAfterLast()) {
            entries.add(new LinkEntry(linkCursor));
            linkCursor.moveToNext();
        }
        linkCursor.close();
        if (termCursor != null) {
            termCursor.moveToFirst();
            while (!termCursor.isAfterLast()) {
                entries.add(new TermEntry(termCursor));
                termCursor.moveToNext();
            }
            termCursor.close();
        }
        return entries;
    }

    //</editor-fold>

    //<editor-fold desc="operational - (priv)">

    public int getPermission(String link, Permissions$Perm perm) {
        // Permissions flagged total are keyed by the site origin rather than the full link, which
        // is the same key setPermission stores under.
        if (perm.total) link = AppUtils.buildOrigin((BrowserActivity) scratch, link);
        // Resolution order: the permission's first listed mode is the default, then the stored
        // row, then the in-memory map, with each later source overriding the earlier one.
        int mode = perm.modes[0];
        final SQLiteDatabase db = getReadableDatabase();
        final Cursor cursor = DatabaseQueries.queryFirst(
                new Object[]{link, perm.name()}, db, "SELECT mode FROM perms WHERE site = ? AND perm = ?");
        // The (site, perm) primary key allows at most one row, so this loop reads zero or one
        // value.
        while (!cursor.isAfterLast()) {
            mode = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        HashMap perms = ((HashMap<String, HashMap<Permissions$Perm, Integer>>) cache).get(link);
        if (perms != null) {
            Integer probed = (Integer) perms.get(perm);
            if (probed != null) mode = probed;
        }
        return mode;
    }

    public boolean setPermission(
            String link, Permissions$Perm perm, final int mode, boolean ephemeral
    ) {
        if (perm.total) link = AppUtils.buildOrigin((BrowserActivity) scratch, link);
        HashMap<String, HashMap<Permissions$Perm, Integer>> cache =
                (HashMap<String, HashMap<Permissions$Perm, Integer>>) this.cache;
        HashMap perms = cache.get(link);
        if (perms == null) perms = new HashMap<Permissions$Perm, Integer>();
        // The map is written first, so a later getPermission sees the new mode even for an
        // ephemeral call.
        perms.put(perm, mode);
        cache.put(link, perms);
        if (ephemeral) return true; // kept in memory only
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues cv = new ContentValues();
        cv.put("site", link);
        cv.put("perm", perm.name());
        cv.put("mode", mode);
        cv.put("unix", AppUtils.nowSeconds());
        // This is an insert-or-update: CONFLICT_IGNORE makes the insert return -1 when the (site,
        // perm) row already exists, and that row is then updated with the new mode and time.
        if (db.insertWithOnConflict("perms",
                null, cv, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
            return true;
        }
        return db.update("perms", cv, "site = ? AND perm = ?",
                AppUtils.strings(link, perm.name())) != -1;
    }

    public void recordVisit(String targetLink, String chainLink) {
        final SQLiteDatabase db = getWritableDatabase();
        final ContentValues cons = new ContentValues();
        final Matcher matcher =
                (Matcher) cache;
        // Holds the extracted search text; it stays null for anything not recognised as a search,
        // which sends the visit to links.
        String scratch = null;
        try {
            Uri uri = Uri.parse(targetLink);
            String host = uri.getHost();
            String path = uri.getPath();
            // A visit counts as a search only when the host matches and the path is the one that
            // engine uses. For example, a listed label with path /search and q=cats yields "cats",
            // while the same host at /images yields null and is stored as a link.
            if (host != null && path != null && matcher.reset(host).find()) {
                host = matcher.group(2);
                if (host != null) switch (host) {
                    case "dortera":
                        scratch = uri.getQueryParameter("q");
                        break;
                    case "bing":
                    case "brave":
                    case "ecosia":
                    case "google":
                        scratch = "/search".equals(path)
                                ? uri.getQueryParameter("q") : null;
                        break;
                    case "baidu":
                        scratch = "/s".equals(path)
                                ? uri.getQueryParameter("wd") : null;
                        break;
                    case "yandex":
                        scratch = "/search/".equals(path)
                                ? uri.getQueryParameter("term") : null;
                        break;
                    case "qwant":
                    case "duckduckgo":
                        scratch = "/".equals(path)
                                ? uri.getQueryParameter("q") : null;
                        break;
                    case "yahoo":
                        // This engine's path check uses the /search.* matcher with matches(), so
                        // any path starting with /search qualifies.
                        final Matcher m = (Matcher) this.scratch;
                        scratch = m.reset(path).matches()
                                ? uri.getQueryParameter("p") : null;
                        break;
                }
            }
        } catch ( Exception r) {
            // A parse error falls back to treating the URL as a plain link.
            scratch = null;
        }
        if (scratch == null) {
            // not a search query; store the page as a link
            cons.put("code", targetLink);
            cons.put("name", chainLink);
            cons.put("size", 1);
            // links.unix holds milliseconds, while the perms table stores AppUtils.nowSeconds().
            cons.put("unix", System.currentTimeMillis());
            cons.put("look", UrlKeys.describeLink(targetLink, chainLink));
            // This is an insert-or-increment: a new URL starts at size 1. When code already exists
            // the insert is ignored, the count goes up by one, and name, look and time are
            // refreshed, so a third visit turns size 2 into 3.
            final long rowId = db.insertWithOnConflict("links",
                    null, cons, SQLiteDatabase.CONFLICT_IGNORE);
            if (rowId == -1) db.execSQL("UPDATE links SET size = size + 1, name = ?, look = ?, unix = ? WHERE code = ?", AppUtils.strings(
                    cons.get("name"), cons.get("look"),
                    cons.get("unix"), cons.get("code")
            ));
        } else {
            // otherwise store the search term
            final String code = UrlKeys.normalizeText(scratch);
            if ("".equals(code)) return; // empty terms are skipped
            // The normalized text with a leading space is the key; the unnormalized text goes to
            // name.
            cons.put("code", " ".concat(code));
            cons.put("name", scratch);
            cons.put("size", 1);
            cons.put("unix", System.currentTimeMillis());
            final long rowId = db.insertWithOnConflict("terms",
                    null, cons, SQLiteDatabase.CONFLICT_IGNORE);
            // This is the same insert-or-increment as for links, so queries that normalize to the
            // same text share one counter.
            if (rowId == -1) db.execSQL("UPDATE terms SET size = size + 1, name = ?, unix = ? WHERE code = ?", AppUtils.strings(
                    cons.get("name"), cons.get("unix"),
                    cons.get("code")
            ));
        }
    }

    //</editor-fold>

    //<editor-fold desc="database">

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only kind 0 gets the links and terms tables; every other kind gets the perms table. The
        // size indexes serve queryHits' ORDER BY size DESC.
        switch (kind) {
            case 0: // links+terms datastore
                db.execSQL("CREATE TABLE links (code TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, look TEXT NOT NULL, size INTEGER NOT NULL, unix INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE terms (code TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL,                     size INTEGER NOT NULL, unix INTEGER NOT NULL)");
                db.execSQL("CREATE INDEX lsize ON links (size)");
                db.execSQL("CREATE INDEX lunix ON links (unix)");
                db.execSQL("CREATE INDEX tsize ON terms (size)");
                db.execSQL("CREATE INDEX tunix ON terms (unix)");
                break;
            default: // permissions datastore
                db.execSQL("CREATE TABLE perms (site TEXT, perm TEXT, mode INTEGER, unix INTEGER, PRIMARY KEY (site, perm))");
                db.execSQL("CREATE INDEX _unix ON perms(unix)");
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
        // Any version change drops the tables and indexes and recreates them through onCreate, so
        // stored rows are discarded rather than migrated.
        switch (kind) {
            case 0: // links+terms datastore
                db.execSQL("DROP INDEX IF EXISTS lsize");
                db.execSQL("DROP INDEX IF EXISTS lunix");
                db.execSQL("DROP INDEX IF EXISTS tsize");
                db.execSQL("DROP INDEX IF EXISTS tunix");
                db.execSQL("DROP TABLE IF EXISTS links");
                db.execSQL("DROP TABLE IF EXISTS terms");
                onCreate(db);
                break;
            default: // permissions datastore
                db.execSQL("DROP INDEX IF EXISTS _unix");
                db.execSQL("DROP TABLE IF EXISTS perms");
                onCreate(db);
                break;
        }
    }

    //</editor-fold>

    /** Kind 1: the stored mode of a site permission (getPermission under the callers' names). */
    public int modeFor(String link, Permissions$Perm perm) {
        return getPermission(link, perm);
    }

    public int getMode(String link, Permissions$Perm perm) {
        return getPermission(link, perm);
    }

    public int check(String link, Permissions$Perm perm) {
        return getPermission(link, perm);
    }

    /** getPermission / queryHits under the names the site sheet and the space panel use. */
    public int getPermissionState(String link, Permissions$Perm perm) {
        return getPermission(link, perm);
    }

    public ArrayList search(String[] terms, int limit) {
        return queryHits(terms, limit);
    }
}
