/*
 * Keeps the tab and group records for one user in a SQLite database, together with per-tab page
 * state, thumbnail files and the live-tab counters. Read queries filter the tabs table on kill = 0
 * for live rows and on inco for the browsing mode, use spot for ordering, and use uuid to tie a
 * tab to a group. Each write is followed by a dispatch object handed the matching listener set,
 * and the counters are refreshed after DELETE and RECOVER bulk changes. Many fields and methods
 * are aliases, so other classes reach the same lookup objects and queries under their own names.
 */
package app.tabs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;

import com.dortera.browser.R;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.tabs.Tabs$Bulk;
import com.dortera.browser.core.tabs.Tabs$Type;
import app.background.AppUtils;
import app.ads.ProductList;
import app.browser.store.BaseDatabase;
import args.ArgsHolder;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class TabStore extends BaseDatabase {

    /**
     * Listener sets that dispatch objects receive after writes; the add and remove methods lock on
     * the set itself, so dispatch code iterating them should hold the same lock.
     */
    public final HashSet changeListeners = new HashSet();
    public final HashSet tabListeners = new HashSet();
    public final HashSet groupListeners = new HashSet();
    public final HashSet pendingMerges = new HashSet();
    /** pendingMerges / changeListeners under the names the tab panel uses. */
    public final HashSet pairListeners = pendingMerges;
    public final HashSet updateListeners = changeListeners;
    public final HashSet bulkListeners = new HashSet();

    public final BrowserActivity context;
    /**
     * Lazily filled by getPageState, one PageState per tab code, and never pruned here.
     */
    public final HashMap pageStates = new HashMap();
    public final HashMap viewCache = new HashMap();
    /**
     * counts.first holds the live non-incognito tab count and counts.second the incognito count,
     * both written by refreshCounts.
     */
    public final ArgsHolder counts = new ArgsHolder(11);
    public final d_2 tabLookup;
    /** tabLookup under the names the ui classes use: profile/mode/state/current (incognito state), pages (open views), urlBar (open a link). */
    public final d_2 profile, mode, state, current, pages, urlBar;
    public final d_2 tabIndex;
    /** Other names the callers use for tabLookup (the tab engine) and tabIndex (the URL matchers). */
    public final d_2 tabs, lookup, dispatcher, navigator, eventSink;
    public final d_2 intents, intentHandler, urlFilter;
    /** tabLookup as the surf classes name it (sessions) and tabIndex (urlPatterns). */
    public final d_2 sessions, urlPatterns;
    /** The window (= context). */
    public final BrowserActivity activity;
    /**
     * Per-user directory under the app files dir where thumbnails are read as code plus .bmap.
     */
    public final File tabsDir;
    public final boolean dirReady;

    public final androidx.databinding.ObservableField selection = new androidx.databinding.ObservableField();

    /**
     * Opens the database named tabs at schema version 1 and wires one lookup object to every alias
     * field.
     */
    public TabStore(BrowserActivity activity) {
        super(activity, "tabs", 1);
        boolean dirReady = true;
        context = activity;
        d_2 tabLookup = new d_2();
        tabLookup.a_3 = this;
        androidx.databinding.ObservableField state = new androidx.databinding.ObservableField();
        tabLookup.d = state;
        tabLookup.g_2 = new LinkedHashMap();
        // The lookup's state field notifies ObservableCallback, which is given both the lookup and
        // this store.
        state.addOnPropertyChangedCallback(new ObservableCallback(0, tabLookup, this));
        this.tabLookup = tabLookup;
        // All of these names point to the same object, so a change through one is seen through
        // all.
        this.profile = this.mode = this.state = this.current = this.pages = this.urlBar = tabLookup;
        tabIndex = new d_2(11, false);
        tabs = lookup = dispatcher = navigator = eventSink = tabLookup;
        tabLookup.store = this;
        intents = intentHandler = urlFilter = tabIndex;
        sessions = tabLookup;
        urlPatterns = tabIndex;
        this.activity = activity;
        ((androidx.databinding.ObservableField) counts.first).set(0);
        ((androidx.databinding.ObservableField) counts.second).set(0);
        tabsDir = new File(activity.getFilesDir(), "tabs/" + activity.userId);
        // dirReady becomes false only when the directory is missing and mkdirs fails; savePage
        // then skips snapshots and loadThumbnail returns null.
        this.dirReady = !tabsDir.exists() && !tabsDir.mkdirs() ? false : dirReady;
        new WorkTask(0, this);
        // Rows whose link equals the home URL exactly are deleted at every construction, so such
        // tabs are not restored.
        getWritableDatabase().delete("tabs", "link = ?", AppUtils.toArgs("dortera://home"));
    }

    /**
     * Counts live tabs in one group; with no matching row the loop never runs and 0 is returned.
     */
    public final int countGroupTabs(final String groupUuid) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{groupUuid}, db,
                "SELECT COUNT(*) FROM tabs WHERE kill = 0 AND uuid = ?");
        int i = 0;
        while (!cursor.isAfterLast()) {
            i = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return i;
    }

    /**
     * Returns the stored group name, or a plural count label when the group has no name or no
     * groups row, e.g. a group of 3 live tabs gets tabs_count with 3.
     */
    public final String getGroupName(final String groupUuid) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{groupUuid}, db,
                "SELECT name FROM groups WHERE uuid = ?");
        String s = null;
        while (!cursor.isAfterLast()) {
            s = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        if (s == null) {
            int tabCount = countGroupTabs(groupUuid);
            return context.getResources().getQuantityString(R.plurals.tabs_count, tabCount, tabCount);
        }
        return s;
    }

    /**
     * True when at least one of the given codes has keep = 1; LIMIT 1 stops after the first hit.
     */
    public final boolean hasKeptTabs(final ArrayList codes) {
        String listString = "'" + TextUtils.join("', '", codes) + "'";
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM tabs WHERE keep = 1 AND code IN (" + listString + ") LIMIT 1", null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /**
     * Lists a group's live tabs as TAB items, optionally filtered by the trimmed query against
     * link or name. The branch test uses the untrimmed query, so a whitespace-only query takes the
     * filtered branch. Results are sorted with SortComparator(1) over (code, spot) pairs before
     * being wrapped.
     */
    public final ProductList searchTabs(final String groupUuid, final String query) {
        String searchQuery = query != null ? query.trim() : null;
        SQLiteDatabase db = getReadableDatabase();
        ArrayList spots = new ArrayList();
        Cursor cursor;
        if (query == null || query.length() == 0) {
            cursor = db.rawQuery("SELECT code, spot FROM tabs WHERE kill = 0 AND uuid = ?",
                    AppUtils.toArgs(groupUuid));
        } else {
            String pattern = V9.k("%", searchQuery, "%");
            cursor = db.rawQuery("SELECT code, spot FROM tabs WHERE kill = 0 AND uuid = ? AND (link LIKE ? OR name LIKE ?)",
                    AppUtils.toArgs(groupUuid, pattern, pattern));
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            spots.add(new TabSpot(cursor.getString(0), cursor.getString(1)));
            cursor.moveToNext();
        }
        cursor.close();
        spots.sort(new SortComparator(1));
        ProductList items = new ProductList();
        for (TabSpot spot : (Iterable<TabSpot>) spots) {
            items.add(new TabItem(Tabs$Type.TAB, spot.code));
        }
        return items;
    }

    /**
     * Expands a mix of tab and group items into tab codes: group uuids are replaced by every tab
     * row carrying that uuid, with no kill filter, and duplicates collapse in the set, so the
     * output order is not defined.
     */
    public final ProductList resolveCodes(final HashSet items) {
        HashSet tabCodes = new HashSet();
        HashSet groupUuids = new HashSet();
        for (TabItem item : (HashSet<TabItem>) items) {
            Tabs$Type type = item.type;
            Tabs$Type tabType = Tabs$Type.GROUP;
            String code = item.code;
            if (type == tabType) {
                groupUuids.add(code);
            } else {
                tabCodes.add(code);
            }
        }
        if (groupUuids.size() > 0) {
            String uuidList = "'" + TextUtils.join("', '", groupUuids) + "'";
            Cursor cursor = getReadableDatabase().rawQuery("SELECT code FROM tabs WHERE uuid IN (" + uuidList + ")", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                tabCodes.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        }
        ProductList result = new ProductList();
        result.addAll(tabCodes);
        return result;
    }

    /**
     * Codes of live, non-kept tabs in the given mode.
     */
    public final ArrayList getClosableCodes(final boolean incognito) {
        ArrayList codes = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{incognito ? 1 : 0}, db,
                "SELECT code FROM tabs WHERE kill = 0 AND keep = 0 AND inco = ?");
        while (!cursor.isAfterLast()) {
            codes.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        return codes;
    }

    public final void removeTabListener(final BulkListener listener) {
        synchronized (tabListeners) { tabListeners.remove(listener); }
    }

    // Swaps the stored positions of the two items.
    public final void linkTabs(final TabItem item1, final TabItem item2, final Object token) {
        String spot1 = null;
        int ordinal1 = item1.type.ordinal();
        String code1 = item1.code;
        if (ordinal1 != 0) {
            if (ordinal1 == 1) {
                spot1 = getTabSpot(code1);
            }
        } else {
            // A group without its own groups row borrows the first spot of its tabs after
            // SortComparator(3) ordering.
            spot1 = getGroupSpot(code1);
            if (spot1 == null) {
                spot1 = getGroupTabSpot(code1);
            }
        }
        String spot2 = null;
        int ordinal2 = item2.type.ordinal();
        String code2 = item2.code;
        if (ordinal2 != 0) {
            if (ordinal2 == 1) {
                spot2 = getTabSpot(code2);
            }
        } else {
            spot2 = getGroupSpot(code2);
            if (spot2 == null) {
                spot2 = getGroupTabSpot(code2);
            }
        }
        // Both positions must resolve before either write, so a half swap cannot happen; listeners
        // get both items and the caller's token.
        if (spot1 != null && spot2 != null) {
            setSpot(item1, spot2);
            setSpot(item2, spot1);
            new PairDispatch(pendingMerges, item1, item2, token);
        }
    }

    /**
     * For a tab, only the spot column of its row changes. For a group, the groups row is updated
     * and inserted when no row matched; conflict mode 4 is CONFLICT_IGNORE, so an existing row is
     * left untouched.
     */
    public final void setSpot(final TabItem item, final String spot) {
        SQLiteDatabase db = getWritableDatabase();
        int ordinal = item.type.ordinal();
        String code = item.code;
        if (ordinal != 0) {
            if (ordinal == 1) {
                ContentValues values = new ContentValues();
                values.put("spot", spot);
                db.update("tabs", values, "code = ?", AppUtils.toArgs(code));
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("uuid", code);
            values.put("spot", spot);
            if (db.update("groups", values, "uuid = ?", AppUtils.toArgs(code)) < 1) {
                db.insertWithOnConflict("groups", null, values, 4);
            }
        }
    }

    /**
     * Saves the view's current url and title into its PageState and tab row, then hands the
     * serialized back/forward state and the thumbnail to SnapshotSaveTask. A null url skips
     * everything, and a missing directory stops after the row update.
     */
    public final void savePage(final DorteraWebView view, final Bitmap thumbnail) {
        String code = view.getPageCode();
        String url = view.getUrl();
        String title = view.getTitle();
        PageState state = getPageState(code);
        if (url != null) {
            state.url.set(url);
            state.title.set(title);
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("link", url);
            values.put("name", title);
            db.update("tabs", values, "code = ?", AppUtils.toArgs(code));
            if (!dirReady) {
                return;
            }
            Bundle bundle = new Bundle();
            WebBackForwardList backList = view.saveState(bundle);
            byte[] state1 = null;
            // An empty history leaves the state bytes null rather than marshalling an empty
            // bundle.
            if (backList != null && backList.getSize() > 0) {
                Parcel parcel = Parcel.obtain();
                parcel.setDataPosition(0);
                bundle.writeToParcel(parcel, 0);
                state1 = parcel.marshall();
                parcel.recycle();
            }
            new SnapshotSaveTask(this, code, state1, thumbnail, state);
        }
    }

    /**
     * Recounts both modes from the database rather than adjusting the stored values.
     */
    public final void refreshCounts() {
        ((androidx.databinding.ObservableField) counts.first).set(countTabs(false));
        ((androidx.databinding.ObservableField) counts.second).set(countTabs(true));
    }

    /**
     * Creates the PageState on first use under the map lock, so concurrent callers for one code
     * get the same instance.
     */
    public final PageState getPageState(final String code) {
        synchronized (pageStates) {
            if (!pageStates.containsKey(code)) {
                pageStates.put(code, new PageState());
            }
            return (PageState) pageStates.get(code);
        }
    }

    public final boolean tabExists(final String code) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT code FROM tabs WHERE kill = 0 AND code = ?", AppUtils.toArgs(code));
        boolean exists = cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    /**
     * Most recently stamped live tab by unix; null incognito searches both modes and an empty
     * table returns null.
     */
    public final String getLastCode(final Boolean incognito) {
        String s = null;
        Cursor cursor;
        if (incognito == null) {
            cursor = getReadableDatabase().rawQuery("SELECT code FROM tabs WHERE kill = 0 ORDER BY unix DESC LIMIT 1", null);
        } else {
            cursor = getReadableDatabase().rawQuery("SELECT code FROM tabs WHERE kill = 0 AND inco = ? ORDER BY unix DESC LIMIT 1",
                    AppUtils.toArgs(incognito ? 1 : 0));
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            s = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return s;
    }

    /**
     * Same as getLastCode but excludes one code; a null exceptCode falls back to getLastCode.
     */
    public final String getLastCodeExcept(final Boolean incognito, final String exceptCode) {
        if (exceptCode == null) return getLastCode(incognito);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{incognito ? 1 : 0, exceptCode}, db,
                "SELECT code FROM tabs WHERE kill = 0 AND inco = ? AND code != ? ORDER BY unix DESC LIMIT 1");
        String s = null;
        while (!cursor.isAfterLast()) {
            s = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return s;
    }

    /**
     * Returns the whole row as a TabEntry regardless of kill, or null when the code is absent.
     */
    public final TabEntry getTab(final String code) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, db,
                "SELECT * FROM tabs WHERE code = ?");
        TabEntry result = null;
        while (!cursor.isAfterLast()) {
            result = new TabEntry(cursor);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    /**
     * Returns null when the directory is unusable, the file is missing or empty, or reading or
     * decoding throws.
     */
    public final Bitmap loadThumbnail(final String code) {
        if (dirReady) {
            File file = new File(tabsDir, V9.j(code, ".bmap"));
            if (file.exists()) {
                try {
                    byte[] bytes = com.google.android.play.core.appupdate.b_2.readFully(new FileInputStream(file)).toByteArray();
                    if (bytes.length > 0) return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Exception ignored) { }
            }
        }
        return null;
    }

    /**
     * Each code gets its own fresh random uuid, so every listed tab ends up in a group of one;
     * listeners are notified with mode 0.
     */
    public final void resetUuids(final ProductList codes) {
        for (Object code : codes) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("uuid", UUID.randomUUID().toString());
            db.update("tabs", values, "code = ?", AppUtils.toArgs((String) code));
        }
        new GroupModeDispatch(groupListeners, codes, 0);
    }

    public final void addTabListener(final BulkListener listener) {
        synchronized (tabListeners) { tabListeners.add(listener); }
    }

    public final void addGroupListener(final GroupListener listener) {
        synchronized (groupListeners) { groupListeners.add(listener); }
    }

    public final void addBulkListener(final FlagsListener listener) {
        synchronized (bulkListeners) { bulkListeners.add(listener); }
    }

    public final void addChangeListener(final RefreshCallback listener) {
        synchronized (changeListeners) { changeListeners.add(listener); }
    }

    /**
     * The stored value is the flag for the bulk type, except for DELETE in incognito, or when
     * tabs-recovery-mode is set to anything other than 1, where 2 is written instead. A missing
     * preference counts as 1, so non-incognito deletes keep the flag value by default.
     */
    public final void applyBulk(final Tabs$Bulk bulkType, final ArrayList codes, final boolean isIncognito) {
        int value = Tabs$Bulk.flagOf(bulkType);
        if (bulkType == Tabs$Bulk.DELETE) {
            if (!isIncognito) {
                String recoveryPref = context.configStore.get("tabs-recovery-mode");
                if (recoveryPref == null) recoveryPref = "1";
                if (!recoveryPref.equals("1")) {
                    value = 2;
                }
            } else {
                value = 2;
            }
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Tabs$Bulk.columnOf(bulkType), value);
        String listStr = "'" + TextUtils.join("', '", codes) + "'";
        db.update("tabs", values, "code IN (" + listStr + ")", null);
        new BulkDispatch(tabListeners, bulkType, codes);
        // Only these two types refresh the counters after the update and dispatch.
        if (bulkType == Tabs$Bulk.DELETE || bulkType == Tabs$Bulk.RECOVER) {
            refreshCounts();
        }
    }

    public final int countTabs(final boolean incognito) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{incognito ? 1 : 0}, db,
                "SELECT COUNT(*) FROM tabs WHERE kill = 0 AND inco = ?");
        int i = 0;
        while (!cursor.isAfterLast()) {
            i = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return i;
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tabs (" +
                "    code TEXT    NOT NULL PRIMARY KEY," +
                "    uuid TEXT    NOT NULL," +
                "    spot TEXT    NOT NULL," +
                "    link TEXT    NOT NULL," +
                "    name TEXT    NOT NULL," +
                "    inco INTEGER NOT NULL," +
                "    keep INTEGER NOT NULL," +
                "    kill INTEGER NOT NULL," +
                "    unix INTEGER NOT NULL" +
                ")");
        db.execSQL("CREATE TABLE groups (uuid TEXT NOT NULL PRIMARY KEY, name TEXT, spot TEXT)");
        db.execSQL("CREATE INDEX index_uuid ON tabs (uuid)");
        db.execSQL("CREATE INDEX index_spot ON tabs (spot)");
        db.execSQL("CREATE INDEX index_inco ON tabs (inco)");
        db.execSQL("CREATE INDEX index_keep ON tabs (keep)");
        db.execSQL("CREATE INDEX index_kill ON tabs (kill)");
        db.execSQL("CREATE INDEX index_unix ON tabs (unix)");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        db.execSQL("DROP INDEX IF EXISTS index_uuid");
        db.execSQL("DROP INDEX IF EXISTS index_spot");
        db.execSQL("DROP INDEX IF EXISTS index_inco");
        db.execSQL("DROP INDEX IF EXISTS index_keep");
        db.execSQL("DROP INDEX IF EXISTS index_kill");
        db.execSQL("DROP INDEX IF EXISTS index_unix");
        db.execSQL("DROP TABLE IF EXISTS tabs");
        db.execSQL("DROP TABLE IF EXISTS groups");
        onCreate(db);
    }

    /**
     * Spots of all tabs with the uuid, including killed ones, sorted with SortComparator(3);
     * returns the first or null when there are none.
     */
    public final String getGroupTabSpot(final String uuid) {
        ArrayList spots = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{uuid}, db, "SELECT spot FROM tabs WHERE uuid = ?");
        while (!cursor.isAfterLast()) {
            spots.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        spots.sort(new SortComparator(3));
        return spots.size() > 0 ? (String) spots.get(0) : null;
    }

    public final String getGroupSpot(final String uuid) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{uuid}, db, "SELECT spot FROM groups WHERE uuid = ?");
        String s = null;
        while (!cursor.isAfterLast()) {
            s = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return s;
    }

    public final String getTabSpot(final String code) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = DatabaseQueries.queryFirst(new Object[]{code}, db, "SELECT spot FROM tabs WHERE code = ?");
        String s = null;
        while (!cursor.isAfterLast()) {
            s = cursor.getString(0);
            cursor.moveToNext();
        }
        cursor.close();
        return s;
    }

    /**
     * Reuses a uuid already held by one of the tabs when that uuid has a groups row, and otherwise
     * draws a new random one. All listed tabs are then moved to it. If no row was updated, for
     * example because no code matched, it returns null and listeners are not notified.
     */
    public final String getOrCreateGroup(final ProductList codes) {
        HashSet uuids = new HashSet();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT uuid FROM tabs WHERE code IN ('" + TextUtils.join("', '", codes) + "')", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            uuids.add(cursor.getString(0));
            cursor.moveToNext();
        }
        cursor.close();
        String s = null;
        if (uuids.size() > 0) {
            cursor = getReadableDatabase().rawQuery("SELECT uuid FROM groups WHERE uuid IN ('" + TextUtils.join("', '", uuids) + "') LIMIT 1", null);
            cursor.moveToFirst();
            while (s == null && !cursor.isAfterLast()) {
                s = cursor.getString(0);
                cursor.moveToNext();
            }
            cursor.close();
        }
        if (s == null) {
            s = UUID.randomUUID().toString();
        }
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uuid", s);
        if (db.update("tabs", values, "code IN ('" + TextUtils.join("', '", codes) + "')", null) > 0) {
            new GroupModeDispatch(groupListeners, codes, 1);
            return s;
        }
        return null;
    }

    // Names other callers use: lastPageCode = getLastCode, contains = tabExists,
    // collect = getClosableCodes, getByCode = getTab.

    public final String lastPageCode(final Boolean incognito) {
        return getLastCode(incognito);
    }

    public final boolean contains(final String code) {
        // True only for a live row with this code; killed rows count as absent.
        return tabExists(code);
    }

    public final ArrayList collect(final boolean incognito) {
        // Returns the codes of live, non-kept tabs in the given mode.
        return getClosableCodes(incognito);
    }

    public final TabEntry getByCode(final String code) {
        // Returns the full row for the code, killed or not, or null when it is absent.
        return getTab(code);
    }

    /** The number of tabs in a group (countGroupTabs under the name the tab strip uses). */
    public final int getTabCount(final String groupUuid) {
        return countGroupTabs(groupUuid);
    }

    /** Saves the window's active tab (snapshot; no new thumbnail). */
    public final void save() {
        // Does nothing when the window has no tab manager or no current tab.
        if (activity.tabManager != null && activity.tabManager.tab != null) savePage(activity.tabManager.tab, null);
    }

    /** A tab's page changed: its snapshot and thumbnail are saved (thumbnail may be null). */
    public final void updateTab(final DorteraWebView view, final Bitmap thumbnail) {
        // Passes both arguments through to savePage, so a null url on the view skips the whole
        // save.
        savePage(view, thumbnail);
    }

    // Members under the names the ui classes call them by.
    public final void addUpdateListener(final RefreshCallback listener) {
        // Adds the listener to the changeListeners set under that set's lock.
        addChangeListener(listener);
    }

    public final void refreshTabsUI() {
        // Recounts live tabs for both modes into counts.
        refreshCounts();
    }

    public final void ungroup(final ProductList codes) {
        // Each listed tab gets its own fresh uuid, and group listeners are notified with mode 0.
        resetUuids(codes);
    }

    public final TabEntry findEntry(final String code) {
        // Returns the full row for the code, killed or not, or null when it is absent.
        return getTab(code);
    }
}
