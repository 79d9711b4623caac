/*
 * Bundles many unrelated helpers behind three untyped slots (a_3, d, g_2), whose meaning is fixed
 * by the constructor that filled them. Every instance method casts those slots to the types its
 * role expects. The roles are: a tab engine over a TabStore, a URL matcher set, a styled-attribute
 * reader, a download-row builder, a hidden Downloads folder locator, a Room accessor for
 * SystemIdInfo, a billing event sender with its send-context builder, and a proto encoder. Tab
 * commands run inside the (Command, TabStore, BundleHolder) constructor itself, so creating that
 * object is the call; OPEN ends in g(), WAKE in Y(), and l(), m() and q() all work by building
 * such objects.
 */
package com.google.android.gms.internal.appset;

import app.background.AppUtils;
import app.background.CookieSettings;

import billing.BillingEvent;
import billing.PayloadEncoding;

import app.bridge.MultiHandler;
import bridge.SerialExecutor;
import app.bridge.TaskRunner;

import app.netx.proxy.NetXServer;
import app.netx.proxy.SharedState;

import com.dortera.browser.R;

import common.Config;
import common.ViewBindingAdapters;

import core.ActionParts;
import app.core.TaggedHolder;
import core.TransportScheduler;


import app.tasks.DispatchTask;

import app.download.FileDocument;
import app.download.SafDocument;
import app.download.StorageFile;

import encoders.Encoder;
import encoders.EncoderMissingException;
import encoders.ObjectEncoder;

import encoding.ProtoWriter;

import event.EncodedEvent;

import executor.ExecutionHost;

import identity.IdClient;

import app.json.MapEntryEncoder;

import net.NetUtils;

import persist.EventStore;
import persist.WorkInitializer;

import provider.StoreProvider;

import app.proxy.NetworkUtils;

import registry.Registry;

import app.browser.net.RequestBuilder;

import app.tabs.BundleHolder;
import app.tabs.FlagsDispatch;
import app.tabs.OrderedSet;
import app.tabs.TabCloseUndo;
import app.tabs.TabEntry;
import app.tabs.TabStore;

import tasks.InstallationStore;
import tasks.Task;

import time.Clock;

import transport.EventRecord;
import transport.PayloadHolder;
import transport.SaveTask;
import transport.SendContext;

import undo.UndoAction;

import app.web.WebViewHelper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.CookieManager;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.ads.V9;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.DatabaseQueries;
import com.dortera.browser.core.Search$Engine;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.tabs.Command;
import com.dortera.browser.core.tabs.Tabs$Bulk;
import com.dortera.browser.interfaces.Debug;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import v4.AppLookup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.databinding.ObservableField;
import app.netx.proxy.DomainSet;
import args.ArgsHolder;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.SystemIdInfo;
import com.dortera.browser.core.surf.DorteraWebView;

public final class d_2 implements IdClient, ExecutionHost, UndoAction, com.google.android.datatransport.runtime.dagger.internal.b_2 {
    public static d_2 r;
    public static d_2 x;
    /**
     * The three general slots; each method casts them to its own role's types, so calling a method
     * on an instance built for another role fails with a ClassCastException at the first cast.
     */
    public Object a_3;
    public Object d;
    public Object g_2;
    /** The TabStore of a tab engine (TabStore.tabLookup). */
    public Object store;
    /**
     * A download request's slots under the names the download sheets read them by (set by the
     * (activity, url, from, incognito) constructor): owner/bundle/extras/rowId = a_3 (the request
     * Bundle), options/holder = d (the ArgsHolder whose state is the conf Bundle), settings = that
     * conf Bundle in a Box.
     */
    public Object owner, bundle, extras, rowId, options, holder, settings;

    /**
     * Sets up three parallel per-row arrays of length size, filled row by row through S(); an
     * index of size or more cannot be stored later.
     */
    public d_2(int size) {
        a_3 = new String[size][];
        d = new int[size][];
        g_2 = new int[size][];
    }

    /**
     * flag is never read; size picks the role. With 29, a_3 and d both point at the shared
     * immutable empty list and g_2 stays null; any other size builds the URL matcher set that B()
     * and V() read.
     */
    public d_2(int size, boolean flag) {
        switch (size) {
            case 29:
                d = a_3 = Collections.EMPTY_LIST;
                return;
            default:
                a_3 = new ArgsHolder(12);
                d = Pattern.compile("^(ftp|http)s?\\:\\/\\/.+$").matcher("");
                g_2 = Pattern.compile("^[a-z0-9\\-]+\\:\\/\\/.+$").matcher("");
                return;
        }
    }

    /**
     * Wraps a context with an obtained TypedArray for s(), t(), u() and v(); the owner must call
     * M() once reading is done, since the array is recycled only there.
     */
    public d_2(Context context, TypedArray attributes) {
        this.a_3 = context;
        d = attributes;
    }

    /**
     * Locates or creates a hidden folder in the public Downloads directory and leaves it in g_2,
     * or leaves g_2 null. The folder's id is kept in the private file X(), whose name is derived
     * from name. Access is tried only on API levels above 29, or when both storage permissions are
     * granted (a result of 0 means granted).
     */
    public d_2(Context context, String name) {
        this.a_3 = context;
        d = name;
        if (Build.VERSION.SDK_INT > 29 || context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0
                && context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            boolean exists = downloadsDir.exists();
            File result = null;
            if (exists && downloadsDir.isDirectory()) {
                File idFile = X();
                String id;
                // A valid id file must be exactly 36 bytes long, the length of a UUID string; any
                // other size, or a read failure, counts as no id and leads to a fresh folder.
                if (idFile.exists() && idFile.isFile() && idFile.length() == 36L) {
                    try {
                        id = com.google.android.play.core.appupdate.b_2.readText(new FileInputStream(idFile));
                    } catch (Exception e) {
                        id = null;
                    }
                } else {
                    id = null;
                }
                File permFile;
                // An existing folder is reused only while its ".perm" marker file, found from the
                // stored id, still exists and is readable and writable.
                if (id != null && (permFile = new File(downloadsDir, V9.k(".", id, "/.perm"))).exists()
                        && permFile.isFile() && permFile.canRead() && permFile.canWrite()) {
                    result = new File(downloadsDir, ".".concat(id));
                } else {
                    // No usable folder yet: create a hidden one with a fresh id and remember that id
                    String newId = UUID.randomUUID().toString();
                    try {
                        // The new id is written to the id file only after both the folder and its
                        // marker were created. After any failure nothing is remembered, so the
                        // next construction tries again with another UUID.
                        if (new File(downloadsDir, "." + newId).mkdir()
                                && new File(downloadsDir, "." + newId + "/.perm").createNewFile()) {
                            com.google.android.play.core.appupdate.b_2.writeBytes(X(), newId.getBytes());
                            result = new File(downloadsDir, ".".concat(newId));
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Assigned only inside the permission branch; without access, g_2 keeps its default
            // null, and callers such as p() treat that as no folder.
            g_2 = result;
        }
    }

    /**
     * Mode 15 keeps the activity and registers an activity-result launcher whose callback is a
     * MultiHandler bound to this object. Any other mode keeps the activity with a BypassNetwork
     * built for it.
     */
    public d_2(BrowserActivity activity, int mode) {
        switch (mode) {
            case 15:
                this.a_3 = activity;
                d = activity.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new MultiHandler(7, this));
                return;
            default:
                this.a_3 = activity;
                d = new app.netx.proxy.BypassNetwork(activity);
                return;
        }
    }

    /**
     * Builds a download request. a_3 is the request Bundle holding link and incognito, d is an
     * ArgsHolder whose state Bundle carries the conf values from, cookie and later wifi, origin
     * and media, and g_2 is the cookie manager of the request's profile. A null incognito is taken
     * from the tab engine's current mode.
     */
    public d_2(BrowserActivity activity, String url, String from, Boolean incognito) {
        if (incognito == null) {
            incognito = activity.tabController.tabLookup.A();
        }
        BaseBundle bundle = new Bundle();
        a_3 = bundle;
        ArgsHolder holder = new ArgsHolder(18);
        d = holder;
        TaggedHolder tagged = activity.tabManager.storage;
        tagged.getClass();
        CookieManager manager;
        // The incognito cookie settings may not exist yet; then no manager is used and no cookie
        // is copied into the conf.
        if (incognito) {
            CookieSettings settings = (CookieSettings) tagged.first;
            if (settings == null) {
                manager = null;
            } else {
                manager = (CookieManager) settings.value;
            }
        } else {
            manager = (CookieManager) ((CookieSettings) tagged.third).value;
        }
        g_2 = manager;
        bundle.putString("link", url);
        BaseBundle holderBundle = (Bundle) holder.state;
        holderBundle.putString("from", from);
        bundle.putBoolean("incognito", incognito);
        // The aliases share the same objects as a_3 and d, so writes made through any name show
        // through all of them.
        this.owner = this.bundle = this.extras = this.rowId = bundle;
        this.options = this.holder = holder;
        this.settings = new box.Box(holder.state);
        if (manager != null) {
            // The cookie is read for the link just stored, so it holds the cookie header the
            // profile would send to that URL.
            holderBundle.putString("cookie", manager.getCookie(bundle.getString("link")));
        }
    }

    /**
     * Runs one tab command at construction time. WAKE shows an existing tab through Y(), OPEN
     * creates one through g(), and BACK and EXIT hand focus away from the tab named by the
     * bundle's "code". Any other command does nothing.
     */
    public d_2(Command command, TabStore tabStore, BundleHolder bundleHolder) {
        this.a_3 = command;
        d = tabStore;
        this.g_2 = bundleHolder;
        switch (command) {
            case WAKE:
                Y();
                return;
            case OPEN:
                g();
                return;
            case BACK:
            case EXIT:
                {
                    BaseBundle bundle = bundleHolder.bundle;
                    String code = bundle.getString("code");
                    // Without a code, or for a code with no live view, the command ends silently;
                    // break leaves the switch with nothing changed.
                    if (code == null) {
                        break;
                    }
                    DorteraWebView tab = tabStore.tabLookup.I(code);
                    if (tab == null) {
                        break;
                    }
                    // Only BACK deletes the tab's record here. For EXIT, l() and m() have already
                    // applied the DELETE before building the command.
                    if (command == Command.BACK) {
                        tabStore.applyBulk(Tabs$Bulk.DELETE, new ArrayList<>(Collections.singleton(code)), false);
                    }
                    // A tab that is not the active one is only scheduled to close; focus stays
                    // where it is and no other tab is woken.
                    if (!tab.isActive()) {
                        tab.scheduleClose();
                        return;
                    }
                    // Pick the tab to show next: the opener, or for EXIT any other tab
                    String fromCode = tab.getFromCode();
                    switch (command) {
                        case EXIT:
                            if (fromCode == null || !tabStore.tabExists(fromCode)) {
                                fromCode = null;
                            }
                            boolean incognito = tab.incognito;
                            if (fromCode == null) {
                                fromCode = tabStore.getLastCodeExcept(incognito, code);
                            }
                            if (fromCode == null && incognito) {
                                fromCode = tabStore.getLastCodeExcept(Boolean.FALSE, code);
                            }
                            break;
                        default:
                            if (fromCode != null && tabStore.tabExists(fromCode)) {
                                break;
                            }
                            fromCode = null;
                            break;
                    }
                    // Rewrites the caller's bundle. When no successor is found, the closing tab's
                    // own code stays, so Y() wakes that tab again. Example: BACK on "1700.2",
                    // opened from the still existing "1700", sets code to "1700" and shows that
                    // tab.
                    bundle.putString("code", fromCode != null ? fromCode : code);
                    Y();
                    return;
                }
            default:
                break;
        }
    }

    /**
     * Keeps only the integer in a_3; the other slots are cleared.
     */
    public d_2(Integer value) {
        this.a_3 = value;
        d = null;
        g_2 = null;
    }

    /**
     * Fills the slots directly for the roles whose parts are built elsewhere; the slot types each
     * method expects are given at that method, for example i(), N(), Q(), get() and n().
     */
    public d_2(Object first, Object second, Object third) {
        a_3 = first;
        d = second;
        g_2 = third;
    }

    /**
     * A CopyOnWriteArrayList lets readers iterate d while other threads add or remove entries,
     * without a ConcurrentModificationException.
     */
    public d_2(Runnable runnable) {
        d = new CopyOnWriteArrayList<>();
        g_2 = new HashMap<>();
        this.a_3 = runnable;
    }

    /**
     * Uses no default style resource (0) and returns the attribute-reader role; the caller must
     * call M() on the result when done.
     */
    public static d_2 E(Context context, AttributeSet attrs, int[] indices, int defStyleAttr) {
        return new d_2(context, context.obtainStyledAttributes(attrs, indices, defStyleAttr, 0));
    }

    /**
     * Opens or shares a downloaded file and returns null on success, or a string resource id
     * describing the failure. Checks run in order: missing file, unreadable file, then failure to
     * start an activity. Any non-null share selects the send path instead of viewing.
     */
    public static Integer F(Context context, StorageFile file, String mime, NetworkUtils share) {
        if (file != null && file.exists()) {
            if (file.isFile() && file.canRead()) {
                if (mime == null) {
                    mime = "application/octet-stream";
                }
                // Playlist types ending in "mpegurl" are replaced by a type guessed from the file
                // name, falling back to the generic binary type.
                if (mime.endsWith("mpegurl")) {
                    mime = NetUtils.guessMimeType(file.getName(), "application/octet-stream");
                }
                try {
                    Intent intent = new Intent();
                    Uri uri;
                    if (file instanceof FileDocument) {
                        // Plain files go out through the FileProvider registered under the package
                        // name plus ".element"; document files already have a content URI.
                        uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".element",
                                ((FileDocument) file).file);
                    } else {
                        uri = ((SafDocument) file).document.getUri();
                    }
                    if (share == null) {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setFlags(268435456);
                        intent.addFlags(1);
                        if (file instanceof FileDocument) {
                            intent.setDataAndType(uri, mime);
                        } else {
                            intent.setDataAndType(uri, mime);
                        }
                    } else {
                        intent.setType(mime);
                        intent.setAction("android.intent.action.SEND");
                        intent.setFlags(268435456);
                        intent.addFlags(1);
                        intent.putExtra("android.intent.extra.TEXT", (String) null);
                        intent.putExtra("android.intent.extra.SUBJECT", (String) null);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                    }
                    // When no activity can handle the intent, or the URI cannot be built, the
                    // exception lands in the catch below and a failure id is returned.
                    context.startActivity(intent);
                    return null;
                } catch (Exception ex) {
                    if (share == null) {
                        return R.string.file_open_failed;
                    }
                    return R.string.file_share_failed;
                }
            }
            return R.string.file_unreadable;
        }
        return R.string.file_missing;
    }

    /**
     * Opens a writer on either storage kind: truncate gives mode "wt" or a replacing
     * FileOutputStream, otherwise "wa" or append. Any failure or other StorageFile type returns
     * null; the caller owns and closes the stream.
     */
    public static OutputStream H(Context context, StorageFile file, boolean truncate) {
        try {
            if (file instanceof SafDocument) {
                return context.getContentResolver().openOutputStream(((SafDocument) file).document.getUri(), truncate ? "wt" : "wa");
            }
            if (file instanceof FileDocument) {
                return new FileOutputStream(((FileDocument) file).file, !truncate);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    // Deletes the tree and returns how many entries could not be deleted
    public static long deleteTree(File file) {
        // Example: a folder holding one deletable and one undeletable file returns 2, one for the
        // stuck file and one for the folder, which cannot be removed while not empty. A null or
        // missing file returns 0, and a listFiles failure is treated as having no children.
        long none = 0L;
        if (file != null && file.exists()) {
            File[] files;
            long failures;
            if (file.isDirectory() && (files = file.listFiles()) != null) {
                failures = 0L;
                for (File child : files) {
                    failures += child.isFile() ? (long) (!child.delete() ? 1 : 0) : deleteTree(child);
                }
            } else {
                failures = 0L;
            }
            return failures + (!file.delete() ? 1L : none);
        }
        return 0L;
    }

    /**
     * Asks the media scanner to index one downloaded file. Document-provider files and files that
     * no longer exist are skipped, and then no scan is requested at all.
     */
    public static void P(Context context, StorageFile file, String mime) {
        ArgsHolder[] holders = {new ArgsHolder(17, file, mime)};
        ArrayList paths = new ArrayList<>();
        ArrayList mimes = new ArrayList<>();
        ArgsHolder holder = holders[0];
        StorageFile target = (StorageFile) holder.state;
        if (target instanceof FileDocument && ((FileDocument) target).file.exists()) {
            paths.add(((StorageFile) holder.state).getPath());
            mimes.add((String) holder.extra);
        }
        if (paths.size() > 0) {
            MediaScannerConnection.scanFile(context, (String[]) paths.toArray(new String[0]),
                    (String[]) mimes.toArray(new String[0]), null);
        }
    }

    /**
     * Private preferences file (mode 0) that holds the last-used time written by a0().
     */
    public static final SharedPreferences Z(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * Makes a name safe for a file: each run of reserved characters becomes one space, whitespace
     * is collapsed and the ends trimmed. Example: "my:file?.txt" becomes "my file .txt". A null
     * name throws.
     */
    public static String a(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|&%'`]+", " ").replaceAll("\\s+", " ").trim();
    }

    /**
     * commit() writes synchronously and reports failure, which is logged with the package name
     * when there is one and then raised as an exception.
     */
    public static final void a0(Context context) throws c_2 {
        SharedPreferences preferences = Z(context);
        long now = System.currentTimeMillis();
        if (!preferences.edit().putLong("app_set_id_last_used_time", now).commit()) {
            String packageName = String.valueOf(context.getPackageName());
            Log.e("AppSet",
                    packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                    : new String("Failed to store app set ID last used time for App "));
            throw new c_2("Failed to store the app set ID last used time.");
        }
    }

    /**
     * Chooses the network gate for a host. When SharedState.enabled is set, hosts on the built-in
     * list or on a search engine's host bypass (logged as "S"). In every case, hosts matching
     * blockedDomains bypass (logged as "R"). A null host, or no match, gives NORMAL.
     */
    public static NetX$Gate e(String host) {
        if (host != null) {
            done: {
                if (SharedState.enabled) {
                    DomainSet bypassList = SharedState.secondaryGate;
                    // The built-in list is built once and cached in SharedState, so later calls
                    // reuse the same set.
                    if (bypassList == null) {
                        bypassList = new DomainSet();
                        bypassList.add("browser.example");
                        bypassList.add("canhazip.com");
                        bypassList.add("gstatic.com");
                        bypassList.add("fonts.googleapis.com");
                        bypassList.add("www.google.com");
                        bypassList.add("cse.google.com");
                        bypassList.add("clients1.google.com");
                        bypassList.add("doubleclick.net");
                        bypassList.add("googleadservices.com");
                        bypassList.add("googlesyndication.com");
                        bypassList.add("syndicatedsearch.goog");
                        bypassList.add("www.googletagmanager.com");
                        bypassList.add("www.google-analytics.com");
                        SharedState.secondaryGate = bypassList;
                    }
                    if (!bypassList.matches(host)) {
                        // Hosts of the built-in search engines also bypass
                        DomainSet fallback = SharedState.fallbackGate;
                        if (fallback == null) {
                            fallback = new DomainSet();
                            // Each engine's host is taken from the URL its link() builds for a
                            // sample query, so the set follows the engine list without naming
                            // hosts here.
                            Search$Engine[] engines = Search$Engine.values();
                            for (Search$Engine engine : engines) {
                                fallback.add(Uri.parse(engine.link("hello")).getHost());
                            }
                            SharedState.fallbackGate = fallback;
                        }
                        if (!fallback.matches(host)) {
                            // Leaves the labelled block and falls through to the blockedDomains
                            // check, so a host missing from both sets can still bypass there.
                            break done;
                        }
                    }
                    if (Debug.BYPASS.debug()) {
                        AppUtils.logDebug("ByPass (S)", host);
                    }
                    return NetX$Gate.BYPASS;
                }
            }
            if (SharedState.blockedDomains.matches(host)) {
                if (Debug.BYPASS.debug()) {
                    AppUtils.logDebug("ByPass (R)", host);
                }
                return NetX$Gate.BYPASS;
            }
        }
        return NetX$Gate.NORMAL;
    }

    public static StorageFile r(Context context, String path) {
        if (path != null) {
            try {
                if (path.startsWith("/")) {
                    File file = new File(path);
                    if (file.exists() && file.canRead() && file.canWrite()) {
                        return new FileDocument(file);
                    }
                } else if (path.startsWith("content://")) {
                    Uri uri = Uri.parse(path);
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        ArgsHolder doc = ArgsHolder.fromDocumentUri(context, uri);
                        if (doc.exists() && doc.canRead() && doc.canWrite()) {
                            return new SafDocument(doc);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return null;
    }

    /**
     * Tab-engine role: d holds an ObservableField, and both null and FALSE count as not incognito.
     */
    public boolean A() {
        return Boolean.TRUE.equals(((ObservableField) d).get());
    }

    public boolean B(String value) {
        boolean matched;
        synchronized ((Matcher) d) {
            matched = value != null && ((Matcher) d).reset(value).matches();
        }
        return matched;
    }

    /**
     * The bundle has no "code", so the OPEN command runs g(), which creates a fresh home-page tab
     * in the requested mode.
     */
    public void D(boolean incognito) {
        Command command = Command.OPEN;
        Bundle bundle = new Bundle();
        bundle.putString("link", "dortera://home");
        bundle.putBoolean("incognito", incognito);
        BundleHolder holder = new BundleHolder(bundle);
        new d_2(command, (TabStore) a_3, holder);
    }

    /**
     * Reuses the shown tab when it sits on the home page in the same mode; otherwise opens a new
     * tab. A null incognito means normal, so an incognito home tab with incognito null gets a new
     * normal tab.
     */
    public void G(Boolean incognito, String url) {
        DorteraWebView tab = ((TabStore) a_3).context.tabManager.tab;
        if (tab != null && "dortera://home".equals(tab.getUrl()) && Boolean.TRUE.equals(incognito) == tab.incognito) {
            tab.loadUrl(url);
            return;
        }
        Bundle bundle = ViewBindingAdapters.bundleOf("link", url);
        bundle.putBoolean("incognito", Boolean.TRUE.equals(incognito));
        h(new BundleHolder(bundle));
    }

    /**
     * g_2 holds the engine's live views keyed by page code, in insertion order; an unknown code
     * gives null.
     */
    public DorteraWebView I(String code) {
        return (DorteraWebView) ((LinkedHashMap) g_2).get(code);
    }

    /**
     * Returns the TypedArray to the system; no other reader of this role may run afterwards.
     */
    public void M() {
        ((TypedArray) d).recycle();
    }

    /**
     * Room role with a_3 the database and g_2 a shared delete statement. The statement is
     * borrowed, bound (a null id binds SQL NULL), executed in a transaction and always released in
     * finally so it can be borrowed again.
     */
    public void N(String workSpecId) {
        androidx.room.RoomDatabase database = (WorkDatabase_Impl) this.a_3;
        database.assertNotSuspendingTransaction();
        androidx.room.SharedSQLiteStatement remover = (androidx.room.SharedSQLiteStatement) this.g_2;
        androidx.sqlite.db.SupportSQLiteStatement statement = remover.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            remover.release(statement);
        }
    }

    /**
     * A host counts as resolved when either DNS cache of the gate knows it; IPv4 is consulted only
     * after IPv6 misses. Without a server in g_2 the answer is false.
     */
    public boolean O(NetX$Gate gate, String host) {
        NetXServer server = (NetXServer) this.g_2;
        if (server != null) {
            DNS$Type type = DNS$Type.IPv6;
            var resolver = server.dnsCache;
            if (resolver.cacheFor(gate, type).resolve(host) != null || resolver.cacheFor(gate, DNS$Type.IPv4).resolve(host) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one billing event. a_3 is the base SendContext, d the payload encoding and g_2 the
     * SaveTask that provides clocks and the scheduler. A null priority throws before anything is
     * queued; otherwise the record is dispatched asynchronously on the scheduler's executor.
     */
    public void Q(BillingEvent event) {
        Config config = new Config(9);
        SendContext base = (SendContext) this.a_3;
        PayloadEncoding transformer = (PayloadEncoding) d;
        SaveTask task = (SaveTask) this.g_2;
        // The builder is this class in its builder role: R() sets a_3, the priority goes to g_2,
        // extras to d, and b() checks them.
        d_2 builder = SendContext.builder();
        builder.R(base.backendName);
        Priority priority = event.priority;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        builder.g_2 = priority;
        builder.d = base.extras;
        SendContext built = builder.b();
        CookieSettings settings = new CookieSettings(1, false);
        settings.metadata = new HashMap<>();
        // Both timestamps come from the task's clocks at send time, so event time and uptime are
        // taken together.
        settings.eventMillis = task.eventClock.getTime();
        settings.uptimeMillis = task.uptimeClock.getTime();
        settings.transportName = "PLAY_BILLING_LIBRARY";
        settings.payload = new PayloadHolder(transformer, event.payload.toBytes());
        settings.value = null;
        EventRecord record = settings.build();
        TransportScheduler scheduler = (TransportScheduler) task.scheduler;
        scheduler.getClass();
        DispatchTask dispatch = new DispatchTask(scheduler, built, config, record);
        scheduler.executor.execute(dispatch);
    }

    /**
     * Builder role: rejects null immediately so b() never sees a missing name set on purpose.
     */
    public void R(String name) {
        if (name == null) {
            throw new NullPointerException("Null backendName");
        }
        this.a_3 = name;
    }

    /**
     * Stores one row across the three parallel arrays; an index at or beyond the constructor's
     * size throws ArrayIndexOutOfBoundsException.
     */
    public void S(int index, String[] names, int[] a, int[] b) {
        ((String[][]) a_3)[index] = names;
        ((int[][]) d)[index] = a;
        ((int[][]) g_2)[index] = b;
    }

    /**
     * Collapses and trims whitespace in the suggested file name; a null name stores null under the
     * key, replacing any earlier suggestion.
     */
    public void T(String name) {
        String normalized = name == null ? null : name.replaceAll("\\s+", " ").trim();
        ((Bundle) a_3).putString("name-suggestion", normalized);
    }

    /**
     * Locks the holder because its two matchers are shared. True only when the state matcher finds
     * text whose group 1 exists and is not fully matched by the extra matcher. No find, a missing
     * group, a full match, null text or any exception give false.
     */
    public boolean V(String text) {
        ArgsHolder holder = (ArgsHolder) this.a_3;
        synchronized (holder) {
            boolean matched = false;
            if (text != null) {
                try {
                    if (!((Matcher) holder.state).reset(text).find()) {
                        return false;
                    }
                    String group = ((Matcher) holder.state).group(1);
                    if (group != null && !((Matcher) holder.extra).reset(group).matches()) {
                        matched = true;
                    }
                    return matched;
                } catch (Exception ex) {
                    return false;
                }
            }
            return false;
        }
    }

    // Private file that remembers the id of the hidden folder in Downloads
    public File X() {
        // nameUUIDFromBytes is deterministic, so the same folder name always maps to the same
        // private file, across runs as well.
        return new File(((Context) a_3).getFilesDir(),
                UUID.nameUUIDFromBytes(((String) d).getBytes()).toString() + ".dir");
    }

    /**
     * Shows an existing tab. A live view reloads the link only when it is a String (q() passes
     * null, so no reload) and then receives the command. Without a live view, a code with no
     * stored record is dropped and g() creates a new tab, while a stored record keeps its code and
     * g() rebuilds its view.
     */
    public void Y() {
        Bundle bundle = ((BundleHolder) g_2).bundle;
        String code = bundle.getString("code");
        Object link = bundle.get("link");
        if (code == null) {
            return;
        }
        TabStore tabStore = (TabStore) d;
        DorteraWebView tab = tabStore.tabLookup.I(code);
        if (tab != null) {
            if (link instanceof String) {
                tab.loadUrl((String) link);
            }
            tab.applyCommand((Command) a_3);
            return;
        }
        if (tabStore.getTab(code) == null && bundle.containsKey("code")) {
            bundle.remove("code");
        }
        g();
    }

    /**
     * Builder role: collects every missing required field before failing. With both missing the
     * message is "Missing required properties: backendName priority". Extras in d may be null.
     */
    public SendContext b() {
        String missing;
        if ((String) a_3 == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((Priority) g_2 == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new SendContext((String) a_3, (byte[]) d, (Priority) g_2);
    }

    @Override
    public Task c() {
        // The runner gets this object and the store and is executed on the ExecutorService in g_2;
        // the task is returned at once, before the runner has run.
        InstallationStore store = new InstallationStore();
        TaskRunner runner = new TaskRunner(15, this, store);
        ((ExecutorService) g_2).execute(runner);
        return store.task;
    }

    /**
     * Builds the database row for the download request held in a_3 and d. Fields get defaults
     * first and are replaced only by values of the expected types. Any exception is printed and
     * the method goes straight to the final check, which returns null unless user, inco, link,
     * type and mime are all present.
     */
    public ContentValues f(Context context) {
        ArgsHolder holder = (ArgsHolder) d;
        BaseBundle bundle = (Bundle) this.a_3;
        ContentValues values = new ContentValues();

        done:
        {
            Throwable failure;
            failed:
            {
                inner:
                {
                    boolean hasWifi;
                    try {
                        long born;
                        try {
                            born = AppUtils.nowSeconds();
                        } catch (Exception ex) {
                            failure = ex;
                            break inner;
                        }
                        values.put("born", Long.valueOf(born));
                        values.put("last", Long.valueOf(0L));
                        values.put("host", "");
                        // A size of -1 stands for an unknown length until a Long content-length
                        // replaces it.
                        values.put("size", Long.valueOf(-1L));
                        values.put("wifi", Boolean.FALSE);
                        values.put("mode", Integer.valueOf(Data$Mode.CREATED.ordinal()));
                        values.put("file", "");
                        values.put("note", "");
                        if (bundle.get("user") instanceof Long) {
                            values.put("user", Long.valueOf(bundle.getLong("user")));
                        }
                        if (bundle.get("incognito") instanceof Boolean) {
                            values.put("inco", Boolean.valueOf(bundle.getBoolean("incognito")));
                        }
                        if (bundle.get("name") instanceof String) {
                            values.put("name", bundle.getString("name"));
                        }
                        if (bundle.get("mime") instanceof String) {
                            values.put("mime", bundle.getString("mime"));
                        }
                        if (bundle.get("content-length") instanceof Long) {
                            values.put("size", Long.valueOf(bundle.getLong("content-length")));
                        }
                        typeBlock:
                        {
                            // A type is resolved only when both name and mime are Strings;
                            // otherwise type stays absent and the row ends up null.
                            if (bundle.get("name") instanceof String) {
                                String typeName;
                                try {
                                    if (!(bundle.get("mime") instanceof String)) {
                                        break typeBlock;
                                    }
                                    typeName = AppLookup.resolveType(bundle.getString("name", ""), bundle.getString("mime", "")).name();
                                } catch (Exception ex) {
                                    failure = ex;
                                    break failed;
                                }
                                try {
                                    values.put("type", typeName);
                                } catch (Exception ex) {
                                    failure = ex;
                                    break inner;
                                }
                            }
                        }
                        try {
                            hasWifi = ((Bundle) holder.state).get("wifi") instanceof Boolean;
                        } catch (Exception ex) {
                            failure = ex;
                            break inner;
                        }
                    } catch (Exception ex) {
                        failure = ex;
                        break failed;
                    }
                    Bundle stateBundle = (Bundle) holder.state;
                    try {
                        if (hasWifi) {
                            values.put("wifi", Boolean.valueOf(stateBundle.getBoolean("wifi")));
                        }
                        // The origin counts only when it parses with a host; then the host goes to
                        // the row and the full origin is copied into the conf.
                        if (bundle.get("origin") instanceof String) {
                            try {
                                String host = Uri.parse(bundle.getString("origin")).getHost();
                                if (host != null) {
                                    values.put("host", host);
                                    stateBundle.putString("origin", bundle.getString("origin"));
                                }
                            } catch (Exception ex) {
                            }
                        }
                        // A file path in the request means the download already exists, so the row
                        // starts as completed.
                        if (bundle.get("file") instanceof String) {
                            values.put("mode", Integer.valueOf(Data$Mode.COMPLETED.ordinal()));
                            values.put("file", bundle.getString("file"));
                        }
                        // p() runs before the conf is marshalled, so the stored media bundle
                        // carries the thumbnail's file path and not its bytes.
                        p(context);
                        stateBundle.putBundle("media", ((BundleHolder) holder.extra).bundle);
                        values.put("conf", WebViewHelper.marshallBundle(stateBundle));
                    } catch (Exception ex) {
                        failure = ex;
                        break inner;
                    }
                    try {
                        // Inline data links are not stored, only their scheme
                        String link = bundle.getString("link", "");
                        if (link.startsWith("magnet:")) {
                            values.put("link", link);
                            break done;
                        }
                        if (!link.startsWith("data:") && !link.startsWith("blob:")) {
                            if (Pattern.compile("^https?\\:\\/\\/[^\\/]+\\/.+$").matcher(link).matches()) {
                                values.put("link", link);
                            }
                            break done;
                        }
                        // Example: "data:image/png;base64,..." is stored as "data:<truncated>",
                        // and a blob URL as "blob:<truncated>".
                        values.put("link", new StringBuilder().append(link.substring(0, 5)).append("<truncated>").toString());
                        break done;
                    } catch (Exception ex) {
                        failure = ex;
                    }
                }
            }
            failure.printStackTrace();
        }
        // All five keys are required; a single missing one discards the whole row and null is
        // returned.
        String[] keys = {"user", "inco", "link", "type", "mime"};
        for (int i = 0; i < 5; i++) {
            if (!values.containsKey(keys[i])) {
                values = null;
                break;
            }
        }
        return values;
    }

    /**
     * Opens a tab from the bundle in g_2. Without a code a new record is inserted; with a code,
     * only a view is built for the existing record. A missing link defaults to the home page.
     */
    public void g() {
        BundleHolder bundleHolder = (BundleHolder) this.g_2;
        String code = bundleHolder.bundle.getString("code");
        String from = bundleHolder.bundle.getString("from");
        Object link = bundleHolder.bundle.get("link");
        int newTab;
        if (code == null) {
            newTab = 1;
        } else {
            newTab = 0;
        }
        TabStore tabStore = (TabStore) d;
        if (link == null) {
            tabStore.tabLookup.getClass();
            link = "dortera://home";
        }
        // A top-level tab's code is the current time in milliseconds; a child's is numbered under
        // its opener's spot.
        if (code == null) {
            if (from == null) {
                code = String.valueOf(System.currentTimeMillis());
            } else {
                // A child tab gets the next free number below its parent's spot
                StringBuilder builder = new StringBuilder().append(from).append(".");
                tabStore.getClass();
                int prefixLen = from.length() + 1;
                SQLiteDatabase readableDatabase = tabStore.getReadableDatabase();
                Cursor cursor = DatabaseQueries.queryFirst(new Object[]{from.concat(".%")}, readableDatabase, "SELECT spot FROM tabs WHERE spot LIKE ?");
                int maxSuffix = 0;
                while (!cursor.isAfterLast()) {
                    // Only the first number after the prefix counts. Example: with from "1700" and
                    // spots "1700.1" and "1700.3.1", the suffixes are 1 and 3, so the new code is
                    // "1700.4"; with no children it is "1700.1".
                    String suffix = cursor.getString(0).substring(prefixLen);
                    int indexOf = suffix.indexOf(".");
                    if (indexOf > -1) {
                        suffix = suffix.substring(0, indexOf);
                    }
                    maxSuffix = Math.max(maxSuffix, Integer.parseInt(suffix));
                    cursor.moveToNext();
                }
                cursor.close();
                code = builder.append(maxSuffix + 1).toString();
            }
        }
        String uuid = bundleHolder.bundle.getString("uuid");
        // A grouped tab inherits the opener's uuid when the opener's record exists; otherwise the
        // bundle's uuid, or a new random one, is used.
        if (bundleHolder.bundle.getBoolean("group", false) && from != null) {
            TabEntry group = tabStore.getTab(from);
            if (group != null) {
                uuid = group.uuid;
            }
        }
        boolean hasUuid = uuid != null;
        String tabUuid = uuid == null ? UUID.randomUUID().toString() : uuid;
        // An explicit incognito flag in the bundle wins; without the key, the engine's current
        // mode decides.
        int incognitoFlag = bundleHolder.bundle.containsKey("incognito") ? bundleHolder.bundle.getBoolean("incognito", false) ? 1 : 0 : tabStore.tabLookup.A() ? 1 : 0;
        if (newTab != 0) {
            String urlText = link instanceof String ? (String) link : "about:blank#newTab";
            tabStore.getClass();
            ContentValues values = new ContentValues();
            values.put("code", code);
            values.put("uuid", tabUuid);
            values.put("spot", code);
            values.put("link", urlText);
            values.put("name", "");
            values.put("inco", Integer.valueOf(incognitoFlag));
            values.put("keep", Integer.valueOf(0));
            values.put("kill", Integer.valueOf(0));
            values.put("unix", Integer.valueOf(0));
            // A failed insert, reported as a negative row id, stops the method: no listeners are
            // told and no view is built.
            if (tabStore.getWritableDatabase().insertWithOnConflict("tabs", null, values, 4) <= -1L) {
                return;
            }
        }
        if (newTab != 0) {
            // Only brand-new tabs are passed to the bulk listeners, together with whether their
            // uuid was given or inherited.
            new FlagsDispatch(tabStore.bulkListeners, code, from, tabUuid, hasUuid, incognitoFlag != 0);
        }
        tabStore.refreshCounts();
        SurfToolbar toolbar = tabStore.context.tabManager;
        toolbar.getClass();
        DorteraWebView tab = new DorteraWebView(toolbar, toolbar.toolbarLayout.getContext(), code, from, link);
        d_2 tabLookup = tabStore.tabLookup;
        // The view map is written under its own lock, as in i(), so registrations from both paths
        // do not interleave.
        synchronized ((LinkedHashMap) tabLookup.g_2) {
            ((LinkedHashMap) tabLookup.g_2).put(tab.getPageCode(), tab);
        }
        // Background tabs are registered but do not receive the command, so the shown tab stays
        // where it is.
        if (!bundleHolder.bundle.getBoolean("background", false)) {
            tab.applyCommand((Command) a_3);
        }
    }

    @Override
    public Object get() {
        // Provider role: a_3, d and g_2 are providers of the parts, and each call builds a new
        // SaveTask with two new clocks and the parts they currently supply.
        Clock clock = new Clock(4);
        Clock clock2 = new Clock(3);
        ActionParts parts = (ActionParts) ((RequestBuilder) a_3).get();
        EventStore store = (EventStore) ((StoreProvider) d).get();
        WorkInitializer initializer = (WorkInitializer) ((Registry) g_2).get();
        return new SaveTask(clock, clock2, parts, store, initializer);
    }

    public void h(BundleHolder holder) {
        new d_2(Command.OPEN, (TabStore) a_3, holder);
    }

    /**
     * Undo of a close. a_3 is the TabStore, d the closed codes and g_2 the TabCloseUndo. Records
     * are recovered first; views not finishing get destroyed cleared and return to the view map;
     * then the focus tab is woken.
     */
    @Override
    public void i() {
        Tabs$Bulk bulk = Tabs$Bulk.RECOVER;
        TabStore tabs = (TabStore) this.a_3;
        tabs.applyBulk(bulk, (ArrayList) d, false);
        TabCloseUndo undo = (TabCloseUndo) this.g_2;
        ArrayList tabList = undo.tabList;
        int size = tabList.size();
        int i = 0;
        while (i < size) {
            Object o = tabList.get(i);
            i++;
            DorteraWebView page = (DorteraWebView) o;
            if (page.finishing) {
                continue;
            }
            page.destroyed = false;
            d_2 lookup = tabs.tabLookup;
            synchronized ((LinkedHashMap) lookup.g_2) {
                ((LinkedHashMap) lookup.g_2).put(page.getPageCode(), page);
            }
        }
        String focusCode = undo.focusCode;
        if (focusCode != null) {
            tabs.tabLookup.q(focusCode);
        }
    }

    /**
     * Without a "code", the OPEN command makes g() create a child tab of from, numbered under its
     * spot.
     */
    public void j(String link, String from) {
        Command command = Command.OPEN;
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("from", from);
        BundleHolder holder = new BundleHolder(bundle);
        new d_2(command, (TabStore) a_3, holder);
    }

    /**
     * remember keeps a TabCloseUndo and passes false as the last DELETE argument; without remember
     * that argument is true. The EXIT command then moves focus away if this was the shown tab.
     */
    public void l(String code, boolean remember) {
        TabStore tabs = (TabStore) this.a_3;
        if (remember) {
            new TabCloseUndo(tabs, new ArrayList<>(Collections.singleton(code)));
        }
        tabs.applyBulk(Tabs$Bulk.DELETE, new ArrayList<>(Collections.singletonList(code)), !remember);
        Command command = Command.EXIT;
        Bundle bundle = ViewBindingAdapters.bundleOf("code", code);
        new d_2(command, tabs, new BundleHolder(bundle));
    }

    /**
     * Closes several tabs at once; an empty list does nothing. Inactive views among them are
     * scheduled to close while iterating a copy of the view map. If the shown tab is among them,
     * it gets EXIT and then focus goes to the opener, the last other tab of this engine's mode, or
     * for incognito the last normal tab.
     */
    public void m(ArrayList codes, boolean remember) {
        if (!codes.isEmpty()) {
            TabStore tabs = (TabStore) this.a_3;
            if (remember) {
                new TabCloseUndo(tabs, codes);
            }
            tabs.applyBulk(Tabs$Bulk.DELETE, codes, !remember);
            AbstractCollection collection = new OrderedSet();
            collection.addAll(((LinkedHashMap) g_2).values());
            for (DorteraWebView page : (AbstractCollection<DorteraWebView>) collection) {
                if (codes.contains(page.getPageCode()) && !page.isActive()) {
                    page.scheduleClose();
                }
            }
            DorteraWebView current = tabs.context.tabManager.tab;
            if (current != null && codes.contains(current.getPageCode())) {
                Command command = Command.EXIT;
                Bundle bundle = new Bundle();
                bundle.putString("code", current.getPageCode());
                new d_2(command, tabs, new BundleHolder(bundle));
                String fromCode;
                if (current.getFromCode() != null && tabs.tabExists(current.getFromCode())) {
                    fromCode = current.getFromCode();
                } else {
                    fromCode = null;
                }
                if (fromCode == null) {
                    fromCode = tabs.getLastCodeExcept(A(), current.getPageCode());
                }
                if (fromCode == null && current.incognito) {
                    fromCode = tabs.getLastCode(Boolean.FALSE);
                }
                if (fromCode != null) {
                    q(fromCode);
                }
            }
        }
    }

    /**
     * Encoder role: a_3 maps classes to encoders, d holds the object configs and g_2 the fallback.
     * Without an encoder registered for EncodedEvent it throws before anything is written to out.
     */
    public void n(EncodedEvent event, ByteArrayOutputStream out) throws IOException {
        Object placeholder = ProtoWriter.FALLBACK;
        HashMap objectConfigs = (HashMap) d;
        HashMap encoders = (HashMap) this.a_3;
        MapEntryEncoder fallback = (MapEntryEncoder) this.g_2;
        ProtoWriter writer = new ProtoWriter(out, encoders, objectConfigs, fallback);
        Encoder encoder = (ObjectEncoder) encoders.get(EncodedEvent.class);
        if (encoder == null) {
            String message = "No encoder for " + String.valueOf(EncodedEvent.class);
            throw new EncoderMissingException(message);
        }
        encoder.encode(event, writer);
    }

    public void o(Runnable runnable) {
        ((SerialExecutor) a_3).execute(runnable);
    }

    // Moves the thumbnail bytes into a file and keeps only its path
    public void p(Context context) {
        // The thumbnail bytes are removed from the media bundle first, so after any failure they
        // are dropped rather than stored inline. The hidden "DLX Thumbnails" folder is null
        // without storage access, and then the thumbnail is lost as well.
        ArgsHolder holder = (ArgsHolder) d;
        byte[] byteArray = ((BundleHolder) holder.extra).bundle.getByteArray("thumbnail");
        if (byteArray != null) {
            BundleHolder bundleHolder = (BundleHolder) holder.extra;
            bundleHolder.bundle.remove("thumbnail");
            try {
                File thumbDir = (File) new d_2(context, "DLX Thumbnails").g_2;
                if (thumbDir != null) {
                    File file = new File(thumbDir, UUID.randomUUID().toString());
                    if (file.createNewFile() && com.google.android.play.core.appupdate.b_2.writeBytes(file, byteArray)) {
                        bundleHolder.bundle.putString("thumbnail", file.getAbsolutePath());
                        return;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * A null link makes Y() show the tab without reloading it.
     */
    public void q(String code) {
        Command command = Command.WAKE;
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("link", null);
        BundleHolder holder = new BundleHolder(bundle);
        new d_2(command, (TabStore) a_3, holder);
    }

    /**
     * Resource references are resolved through AppCompat so themed color lists work; inline
     * values, or a lookup returning null, fall back to the TypedArray.
     */
    public ColorStateList s(int index) {
        TypedArray attributes = (TypedArray) d;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList list = androidx.appcompat.content.res.AppCompatResources.getColorStateList((Context) a_3, resourceId);
                if (list != null) {
                    return list;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Resource references go through AppCompat, which can inflate vector drawables; inline values
     * fall back to the TypedArray.
     */
    public Drawable t(int index) {
        TypedArray attributes = (TypedArray) d;
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return androidx.appcompat.content.res.AppCompatResources.getDrawable((Context) a_3, resourceId);
            }
        }
        return attributes.getDrawable(index);
    }

    /**
     * Unlike t(), only resource references give a drawable, taken from AppCompat's shared cache
     * under its lock; an absent index or an inline value gives null.
     */
    public Drawable u(int index) {
        if (((TypedArray) d).hasValue(index)) {
            int resourceId = ((TypedArray) d).getResourceId(index, 0);
            if (resourceId != 0) {
                androidx.appcompat.widget.ResourceManagerInternal cache = androidx.appcompat.widget.ResourceManagerInternal.get();
                Context context = (Context) this.a_3;
                Drawable drawable;
                synchronized (cache) {
                    drawable = cache.getDrawable(context, resourceId);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * One TypedValue is created lazily in g_2 and reused for each font lookup. An absent font
     * resource or a restricted context gives null; otherwise the callback gets the result as
     * ResourcesCompat arranges.
     */
    public Typeface v(int index, int style, androidx.core.content.res.ResourcesCompat.FontCallback callback) {
        int typeResId = ((TypedArray) d).getResourceId(index, 0);
        if (typeResId != 0) {
            if ((TypedValue) this.g_2 == null) {
                this.g_2 = new TypedValue();
            }
            TypedValue value = (TypedValue) this.g_2;
            Context context = (Context) this.a_3;
            if (!context.isRestricted()) {
                return androidx.core.content.res.ResourcesCompat.getFont(context, typeResId, value, style, callback);
            }
        }
        return null;
    }

    /**
     * Returns the first stored row for the work spec id, or null when there is none; a null id
     * binds SQL NULL. The cursor and the pooled query are released in finally even if reading
     * throws.
     */
    public SystemIdInfo w(String workSpecId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1);
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        androidx.room.RoomDatabase database = (WorkDatabase_Impl) this.a_3;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        SystemIdInfo info;
        try {
            int workSpecIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id");
            int systemIdx = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String id = cursor.getString(workSpecIdx);
                int systemId = cursor.getInt(systemIdx);
                info = new SystemIdInfo(id, 0, systemId);
            } else {
                info = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return info;
    }

    /**
     * Inserts through the insertion adapter in d inside a transaction; if insert throws, the
     * transaction ends unmarked and the write is rolled back.
     */
    public void y(SystemIdInfo info) {
        androidx.room.RoomDatabase database = (WorkDatabase_Impl) this.a_3;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((androidx.room.EntityInsertionAdapter) d).insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public String z(Intent intent) {
        if ("android.intent.action.VIEW".equals(intent == null ? null : intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String text = data.toString();
                if (B(text)) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * All slots stay null until a caller assigns them, as Q() does with the builder from
     * SendContext.builder().
     */
    public d_2() {
    }

    // Names the callers use for the tab engine (TabStore.tabLookup) and the URL matchers
    // (TabStore.tabIndex); each is the method it calls.

    public void open(Boolean incognito, String url) {
        G(incognito, url);
    }

    public void openUrl(Boolean incognito, String url) {
        G(incognito, url);
    }

    public void open(String code) {
        q(code);
    }

    public void show(String code) {
        q(code);
    }

    public void select(String code) {
        q(code);
    }

    public void navigate(String link, String from) {
        j(link, from);
    }

    public void create(BundleHolder holder) {
        h(holder);
    }

    public DorteraWebView find(String code) {
        return I(code);
    }

    public void close(String code, boolean remember) {
        l(code, remember);
    }

    public void closeAll(ArrayList codes, boolean remember) {
        m(codes, remember);
    }

    /**
     * Calls m() like closeAll, so these tabs are closed; recovering closed tabs is done by i().
     */
    public void restore(ArrayList codes, boolean remember) {
        m(codes, remember);
    }

    public boolean isIncognito() {
        return A();
    }

    public boolean isIncognitoMode() {
        return A();
    }

    public String parse(Intent intent) {
        return z(intent);
    }

    public String resolve(Intent intent) {
        return z(intent);
    }

    public boolean isNetworkUrl(String url) {
        return B(url);
    }

    /**
     * Delegates to V(), which is true only when the found group 1 is not fully matched by the
     * second matcher.
     */
    public boolean isAppLink(String url) {
        return V(url);
    }

    /** D(), q() under the names the navigation bar calls them by. */
    public void openNew(boolean incognito) {
        D(incognito);
    }

    public void switchTo(String code) {
        q(code);
    }

    /** A() and open(Boolean, String) under the names the ui classes call them by. */
    public boolean isPrivate() {
        return A();
    }

    public void load(Boolean incognito, String url) {
        G(incognito, url);
    }
}
