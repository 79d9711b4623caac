/*
 * Entry point for downloads started from BrowserActivity. enqueue completes the request's Bundle:
 * MIME, file name, alternate name, user, proxy, target folder and the "wifi" flag from per-host
 * site settings. It then opens SheetTorrent for torrents, shows the SheetSpeedRun confirmation
 * sheet, or calls startDownload directly. startDownload either inserts a row into the speedrun
 * table and starts the SpeedRun service, or saves inline links immediately: data: links through
 * SaveCallback, others through BlobDownload. The constructor builds the receiver, network state,
 * database and helpers that these methods share.
 */
package com.dortera.browser.speedrun;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.google.android.gms.internal.appset.d_2;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.Internet$Network;
import com.dortera.browser.data.Permissions$Perm;
import com.dortera.browser.ui.sheet.SheetSpeedRun;
import com.dortera.browser.ui.sheet.SheetTorrent;
import com.dortera.browser.ui.view.UndoIncident;

import app.background.AppUtils;
import app.download.DownloadSettings;
import app.download.FileDocument;
import app.download.StorageFile;
import app.netx.proxy.StatusReport;
import args.ArgsHolder;
import links.MimeUtils;
import app.lookup.AppLookup;
import app.runner.TaskRunnable;
import app.browser.store.SpeedrunDatabase;

import java.util.Locale;
import java.util.Objects;

import androidx.databinding.ObservableField;
import androidx.room.g;

public final class SpeedRunManager {
    public final BrowserActivity browser;
    /** browser as the service-worker interceptor reads it. */
    public final BrowserActivity context;
    public final ActionReceiver receiver;
    public final d_2 request;
    public final ObservableField<Internet$Network> networkState;
    public final SpeedrunDatabase database;
    public final g connection;
    public final NetworkMonitor monitor;

    public SpeedRunManager(BrowserActivity browser) {
        this.browser = browser;
        this.context = browser;
        receiver = new ActionReceiver(this);

        request = new d_2(browser, 15);

        networkState = new ObservableField<>();

        database = new SpeedrunDatabase(browser.getApplicationContext(), 2);
        connection = new g(browser, 27);

        // Set to NONE before NetworkMonitor receives this manager, so the state holds a value from
        // the start.
        networkState.set(Internet$Network.NONE);
        monitor = new NetworkMonitor(0, browser.getApplicationContext(), this);

        // The chained assignment makes all three aliases refer to the same database object.
        dbHelper = databaseHelper = siteRules = database;
        helper = connection;
        directoryPicker = request;
        AppUtils.postDelayed(new TaskRunnable(28, this), 1000);
    }

    public static String hostOf(String s) {
        try {
            s = Uri.parse(s).getHost();
        } catch (Exception e) {
            s = null;
        }
        return s != null ? s : "*";
    }

    /**
     * Expects a part whose Bundle and ArgsHolder state were already filled by enqueue. The
     * holder's "directory" key is read here.
     */
    public final void startDownload(d_2 part) {
        boolean inline = MimeUtils.isInlineLink(((Bundle) part.a_3).getString("link"));
        BrowserActivity browser = this.browser;
        ArgsHolder holder = (ArgsHolder) part.d;
        if (!inline) {
            EventTracker t = browser.analyticsClient;
            t.trackEventWithParams("speedrun", null,
                    new g(21, "area", "stat"),
                    new g(21, "from", ((Bundle) holder.state).getString("from")));

            AppUtils utils = browser.utils;
            SQLiteOpenHelper r = browser.speedrunController.database;
            ContentValues c = part.f(browser.getApplicationContext());
            // insertWithOnConflict returns -1 when the row is ignored on conflict or the insert
            // fails. Null ContentValues also gives -1, so the toast then reports failure.
            int result = c != null
                    ? (int) r.getWritableDatabase().insertWithOnConflict("speedrun", null, c, SQLiteDatabase.CONFLICT_IGNORE)
                    : -1;
            utils.showToast(result > -1 ? R.string.toast_queued : R.string.toast_queue_failed,
                    true);
            // The service is started even if queuing failed.
            beginSpeedRun();
        } else {
            Bundle bundle = (Bundle) part.a_3;
            String link = bundle.getString("link");
            StorageFile directory = d_2.r(browser.getApplicationContext(), ((Bundle) holder.state).getString("directory"));
            // A directory that does not resolve leaves file null, which falls into the failure
            // toast below.
            StorageFile file = directory != null ? directory.createFile(bundle.getString("mime"), bundle.getString("name")) : directory;
            if (file == null) {
                browser.utils.showToast(R.string.toast_queue_failed, true);
            } else if (link.startsWith("data:")) {
                new SaveCallback(this, browser, file, link, part);
            } else {
                new BlobDownload(this, browser,
                        bundle.getBoolean("incognito", false),
                        file, link, bundle.getLong("content-length"), part);
            }
        }
    }

    /**
     * Drops the request silently when part is null or the browser is not resumed. user = true
     * means the user asked explicitly, which always shows the confirmation sheet.
     */
    public final void enqueue(d_2 part, boolean user) {
        if (part == null) return;
        BrowserActivity browser = this.browser;
        if (!browser.resumed) return;
        Bundle bundle = (Bundle) part.a_3;
        String link = bundle.getString("link");
        String origin = bundle.getString("origin");
        String mime = bundle.getString("content-type");
        String disposition = bundle.getString("content-disposition");
        // Magnet links and bittorrent MIME types go to the torrent sheet before any other field is
        // filled in.
        if ((link != null && link.startsWith("magnet:"))
                || (mime != null && mime.endsWith("bittorrent"))) {
            browser.surfaceHelper.showSheet(SheetTorrent.class,
                    new ServiceTaskPair(this, part));
            return;
        }
        bundle.putString("mime", MimeUtils.resolveMime(link, mime));
        if (bundle.getString("name") == null) {
            String name;
            // For data: links the name comes from the fixed example.com URL and not from the link.
            // The lowercased name of the AppLookup match becomes the base name, and the file name
            // is guessed again from it.
            if (bundle.getString("link", "").startsWith("data:")) {
                String dataMime = MimeUtils.resolveMime("https://example.com/data-uri", mime);
                name = AppLookup.find(MimeUtils.guessFileName("https://example.com/data-uri", disposition, dataMime), dataMime)
                        .name().toLowerCase(Locale.ROOT);
                name = MimeUtils.guessFileName("https://example.com/" + name, disposition, dataMime);
            } else name = MimeUtils.guessFileName(link, disposition, mime);
            bundle.putString("name", name);
        }
        String name = bundle.getString("name");
        mime = bundle.getString("mime");
        if (name != null && mime != null && mime.endsWith("mpegurl")) {
            // Strips a trailing ".m3u8" (case-insensitive) from mpegurl downloads, e.g.
            // "stream.m3u8" becomes "stream".
            if (name.toLowerCase().endsWith(".m3u8")) {
                name = name.substring(0, name.length() - 5);
                bundle.putString("name", name);
            }
        }
        // From here link holds the file name, mime holds "name-alt" and origin holds
        // "name-suggestion".
        link = bundle.getString("name");
        mime = bundle.getString("name-alt");
        origin = bundle.getString("name-suggestion");
        if (link != null && mime == null
                && origin != null
                && origin.trim().length() > 0) {
            // The suggestion keeps the name's extension, e.g. name "video.mp4" with suggestion "
            // Clip " gives "Clip.mp4". A name without a dot gives just "Clip".
            int i = link.lastIndexOf(".");
            mime = i > -1 ? link.substring(i) : "";
            mime = origin.trim() + mime;
            bundle.putString("name-alt", mime);
        }
        bundle.putLong("user", browser.userId);
        link = browser.vpnController.serverAddress;
        ArgsHolder holder = (ArgsHolder) part.d;
        ((Bundle) holder.state).putString("proxy", link);
        link = hostOf(bundle.getString("origin"));

        // Settings are looked up for the origin's host, then for "*". If neither exists, the
        // default is folder "downloads", 0 and false.
        SpeedrunDatabase r = database;
        DownloadSettings s = r.getSiteConfig(link);
        if (s == null) s = r.getSiteConfig("*");
        if (s == null) s = new DownloadSettings("downloads", 0, false);

        StorageFile directory = d_2.r(browser.getApplicationContext(), s.folder);
        // An unresolved or missing folder falls back to the public Downloads directory.
        if (directory == null || !directory.exists()) {
            directory = new FileDocument(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        }

        Bundle b = (Bundle) holder.state;
        b.putBoolean("wifi", s.enabled);
        b.putString("directory", directory.getPath());

        boolean ask = user;

        if (!ask) {
            link = bundle.getString("origin");
            int perm = 0;
            if (link != null) {
                perm = browser.downloadStore.check(link, Permissions$Perm.DOWNLOADS);
            }
            // Permission 3 blocks the download, offering a 3-second undo banner whose "Show"
            // action carries the request. Nothing is queued.
            if (perm == 3) {
                UndoIncident msg = new UndoIncident(
                        3000,
                        "Download Blocked",
                        "Show",
                        new SaveCallback(this, part),
                        null);
                browser.getUndoView().show(msg);
                return;
            }
            // The "speedrun.ask" setting defaults to "1" (ask). Permission 2 turns asking off and
            // permission 1 turns it on, e.g. setting "0" with permission 1 still shows the sheet.
            link = browser.configStore.getValue("speedrun.ask");
            if (link == null) link = "1";
            ask = link.equals("1");
            if (ask) {
                if (perm == 2) ask = false;
            } else {
                if (perm == 1) ask = true;
            }
        }

        // Consent that is not ready or not allowed forces the sheet, as does a file name over 200
        // characters.
        if (!ask && (!browser.consentHelper.isReady() || !browser.consentHelper.isAllowed())) ask = true;
        if (!ask && bundle.getString("name", "").length() > 200) ask = true;

        // Skip the confirmation sheet only when none is needed and the target folder resolves
        if (!ask && d_2.r(browser.getApplicationContext(),
                        b.getString("directory")
                ) != null) {
            startDownload(part);
        } else browser.surfaceHelper.showSheet(SheetSpeedRun.class,
                new ServiceTaskHolder(this, part));
    }

    /**
     * A failure to start the service is reported as an "sr-service" error event and is not thrown.
     */
    public final void beginSpeedRun() {
        BrowserActivity browser = this.browser;
        try {
            AppUtils utils = browser.utils;
            Bundle b = new Bundle();
            b.putString("action", SpeedRun.Action.BEGIN.name());
            utils.startServiceWith(SpeedRun.class, b);
        } catch (Exception e) {
            EventTracker t = browser.analyticsClient;
            t.trackEvent("error", null, null, new StatusReport("sr-service", e));
        }
    }

    public final Internet$Network getNetwork() {
        try {
            Internet$Network network = networkState.get();
            // A null state throws here and is caught, so callers get NONE instead of null.
            Objects.requireNonNull(network);
            return network;
        } catch (Exception ignored) {
            return Internet$Network.NONE;
        }
    }

    /**
     * Unlike beginSpeedRun, this method lets errors from startServiceWith propagate to the caller.
     */
    public final void dispatch(int task, SpeedRun.Action action) {
        AppUtils utils = browser.utils;
        Bundle b = new Bundle();
        b.putInt("task", task);
        b.putString("action", action.name());
        utils.startServiceWith(SpeedRun.class, b);
    }

    /**
     * Periodic check while the browser is in front: starts the queue when consent allows it, so
     * rows that became runnable (network back, retry due) are picked up.
     */
    public final void tick() {
        if (browser.consentHelper.isReady() && browser.consentHelper.isEnabled()) {
            beginSpeedRun();
        }
    }

    // Members under the names the download sheets and panels use: the database
    // (dbHelper/databaseHelper/siteRules), the service connection (helper), the folder picker
    // (directoryPicker = request), enqueue (submit/showDetails), beginSpeedRun (refresh) and
    // hostOf (siteKey).
    public SpeedrunDatabase dbHelper, databaseHelper, siteRules;
    public g helper;
    public d_2 directoryPicker;

    /** enqueue under the name the link-probe answers use (ForwardingCallback). */
    public final void apply(d_2 part, boolean user) {
        enqueue(part, user);
    }

    public final void submit(d_2 part, boolean user) {
        enqueue(part, user);
    }

    public final void showDetails(d_2 part, boolean user) {
        enqueue(part, user);
    }

    public final void refresh() {
        beginSpeedRun();
    }

    public static String siteKey(String s) {
        return hostOf(s);
    }

    /** startDownload under the name the speed-run sheet calls it by (ServiceTaskHolder.runner). */
    public final void execute(d_2 part) {
        startDownload(part);
    }
}
