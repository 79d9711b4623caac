/*
 * Runnable whose action code selects one job. Action 0 consumes the activity's pending launch
 * intent. Action 1 closes the space manager. Actions 2, 3 and 4 clear geolocation permissions,
 * cookies and web storage. Any other code starts a WebViewTask for each data directory. The
 * clearing jobs always act on the settings in the storage holder's third slot and also on its
 * first slot when that is non-null. Action 0 reads browser.launchIntent and sets it to null when
 * done.
 */
package com.dortera.browser.core;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;

import app.background.AppUtils;
import app.background.CookieSettings;
import app.bridge2.BridgeHandler;
import app.core.TaggedHolder;
import app.dial.DialAction;
import app.download.TorrentUtils;
import app.runner.TaskRunnable;
import app.bridge.MultiHandler;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.ui.sheet.SheetDownloads;
import com.dortera.browser.ui.sheet.SheetVPN;

import java.util.HashMap;

import org.libtorrent4j.TorrentInfo;

public final class IntentTask implements Runnable {

    /**
     * Chooses the branch of run; see the switch below.
     */
    public final int action;
    public final BrowserActivity browser;

    public IntentTask(BrowserActivity browser, int action) {
        this.action = action;
        this.browser = browser;
    }

    @Override
    public final void run() {
        Context context;
        BrowserActivity browser;
        TaggedHolder holder;
        CookieSettings settings;
        Uri uri;
        String magnet;
        switch (action) {
            case 0:
            browser = this.browser;
            // With no pending intent, action 0 does nothing.
            if (browser.launchIntent != null) {
                new DialAction(1, this, browser.tabController.intentHandler.resolve(browser.launchIntent));

                browser = this.browser;
                // A missing "speedrun" extra gives -1. Only a non-negative id with a task stored
                // in the database leads to the downloads sheet.
                browser.speedrunId = browser.launchIntent.getIntExtra("speedrun", -1);
                BridgeHandler tabState;
                if (browser.speedrunId > -1 && (tabState = browser.speedrunController.database.getTask(browser.speedrunId)) != null) {
                    // Any downloads sheet already found is dismissed before a new one is shown
                    // with an IncognitoSheetFilter over the task's state.
                    SheetDownloads downloads = (SheetDownloads) browser.surfaceHelper.find(SheetDownloads.class);
                    if (downloads != null) {
                        downloads.dismiss();
                    }
                    browser.surfaceHelper.showSheet(SheetDownloads.class, new IncognitoSheetFilter(tabState));
                }

                browser = this.browser;
                // "open" shows the VPN sheet only when none is found; "disconnect" runs
                // TaskRunnable 22 through AppUtils.execute.
                if ("open".equals(browser.launchIntent.getStringExtra("vpn"))) {
                    if (browser.surfaceHelper.find(SheetVPN.class) == null) {
                        browser.surfaceHelper.showSheet(SheetVPN.class, null);
                    }
                }

                if ("disconnect".equals(browser.launchIntent.getStringExtra("vpn"))) {
                    AppUtils.execute(new TaskRunnable(22, this));
                }

                browser = this.browser;
                // magnet: links are queued directly. file: and content: URIs are read in full and
                // decoded as torrents. Other schemes leave magnet null.
                if ((uri = browser.launchIntent.getData()) != null) {
                    if (uri.toString().startsWith("magnet:")) {
                        browser.speedrunController.enqueue(new com.google.android.gms.internal.appset.d_2(browser, uri.toString(), "external", null), true);
                    }

                    if (!uri.toString().startsWith("file:") && !uri.toString().startsWith("content:")) {
                        magnet = null;
                    } else {
                        magnet = null;
                        try {
                            context = browser.getApplicationContext();
                            HashMap<String, byte[]> map = TorrentUtils.cache;
                            byte[] data = com.google.android.play.core.appupdate.b_2.readFully(context.getContentResolver().openInputStream(uri)).toByteArray();
                            TorrentInfo torrent = TorrentInfo.bdecode(data);
                            // Only torrents with at least one file are turned into a magnet link.
                            if (torrent.numFiles() > 0) {
                                // turn the torrent file into a magnet link and keep its bytes for that link
                                magnet = torrent.makeMagnetUri();
                                // TorrentUtils.cache is a shared HashMap, so writes to it are made
                                // under its own lock.
                                synchronized (map) {
                                    map.put(magnet, data);
                                }
                            }
                        } catch (Exception ignored) { }
                    }

                    if (magnet != null) {
                        browser.speedrunController.enqueue(new com.google.android.gms.internal.appset.d_2(browser, magnet, "external", null), true);
                    }
                }

                // Clearing the intent means a later action 0 does nothing until a new launch
                // intent is set.
                this.browser.launchIntent = null;
            }
            return;

            case 1:
            browser = this.browser;
            // Closes only when the space manager reports that it is open.
            if (browser.spaceManager.isOpen()) {
                browser.spaceManager.close();
            }
            return;
            case 2:
            // The third-slot settings are always cleared; the first slot is cleared only when
            // present.
            holder = this.browser.tabManager.storage;
            settings = (CookieSettings) holder.third;
            GeolocationPermissions permissions = (GeolocationPermissions) settings.geolocation;
            permissions.clearAll();
            if (holder.first != null) {
                permissions = (GeolocationPermissions) ((CookieSettings) holder.first).geolocation;
                permissions.clearAll();
            }
            break;

            case 3:
            holder = this.browser.tabManager.storage;
            settings = (CookieSettings) holder.third;
            CookieManager cookieManager = (CookieManager) settings.cookieManager;
            // Session and persistent cookies are removed with no callbacks, then flush writes the
            // change to storage.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            if (holder.first != null) {
                cookieManager = (CookieManager) ((CookieSettings) holder.first).cookieManager;
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookies(null);
                cookieManager.flush();
            }
            return;

            case 4:
            holder = this.browser.tabManager.storage;
            WebStorage webStorage = (WebStorage) ((CookieSettings) holder.third).webStorage;
            webStorage.deleteAllData();
            if (holder.first != null) {
                webStorage = (WebStorage) ((CookieSettings) holder.first).webStorage;
                webStorage.deleteAllData();
            }
            break;

            default:
            // Covers every action code outside 0 to 4.
            holder = this.browser.tabManager.storage;

            settings = (CookieSettings) holder.third;
            // holder.second must be a SurfToolbar; its browser field is passed to each task.
            SurfToolbar toolbar = (SurfToolbar) holder.second;
            // Both tasks run against toolbar.browser, each with its own data directory.
            new WebViewTask(toolbar.browser, (String) settings.dataDir, 2);
            if (holder.first != null) {
                settings = (CookieSettings) holder.first;
                new WebViewTask(toolbar.browser, (String) settings.dataDir, 2);
            }
        }
    }
}
