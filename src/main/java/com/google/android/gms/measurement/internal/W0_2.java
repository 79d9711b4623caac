package com.google.android.gms.measurement.internal;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.widget.ImageView;

import app.tabs.WorkTask;

import com.dortera.browser.core.surf.AddressBar;
import app.dialog.DeferredAction;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.ExternalLinkHandler;
import com.dortera.browser.core.surf.SurfJsBridge;
import com.dortera.browser.core.surf.SurfTask;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.surf.SurfWebViewClient;

/**
 * The app's posted task (run on the UI thread); kind says what g (the poster) and d (its value)
 * are. Surf's kinds: 2 the address bar's first count (AddressBar, SurfToolbar), 4 a script the
 * page asked to run (SurfJsBridge, String), 5 a tab's snapshot is ready (WorkTask of a
 * DeferredAction, Bitmap), 6 the grey cover of a restoring tab (WorkTask of a SurfTask, Bitmap),
 * 7 a link handed to another app (SurfWebViewClient, WebResourceRequest).
 */
public final class W0_2 implements Runnable {

    public final int kind;
    public final Object g;
    public final Object d;
    public final boolean a;

    public W0_2(int kind, Object g, Object d, boolean a) {
        this.kind = kind;
        this.g = g;
        this.d = d;
        this.a = a;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 2: {
                AddressBar bar = (AddressBar) this.g;
                DorteraWebView tab = ((SurfToolbar) this.d).tab;
                bar.updateCount(tab != null && tab.incognito);
                break;
            }
            case 4:
                ((SurfJsBridge) this.g).surf.evaluateJavascript((String) this.d, null);
                break;
            case 5: {
                DorteraWebView page = (DorteraWebView) ((DeferredAction) ((WorkTask) this.g).payload).target;
                page.app.tabController.savePage(page, (Bitmap) this.d);
                break;
            }
            case 6: {
                DorteraWebView page = ((SurfTask) ((WorkTask) this.g).payload).surf;
                ImageView cover = page.surf.toolbarActions.indicator;
                if (page.isActive() && cover.getVisibility() == ImageView.VISIBLE) {
                    cover.setImageBitmap((Bitmap) this.d);
                }
                break;
            }
            case 7: {
                SurfWebViewClient client = (SurfWebViewClient) this.g;
                new ExternalLinkHandler(client.tab, (WebResourceRequest) this.d);
                break;
            }
            case 17:
                // Core: a history row's page thumbnail, scaled off the main thread (g WorkTask
                // kind 5 of a W0_2 holding the FaviconHolder).
                ((app.panel.FaviconHolder) ((W0_2) ((WorkTask) this.g).payload).g).icon.setImageBitmap((Bitmap) this.d);
                break;
            case 18:
                // Tabs: a group card's tab picture is asked for (g FaviconHolder, d the token of
                // this load): scaled off the main thread unless a newer load replaced the token.
                if (this.d.equals(((app.panel.FaviconHolder) this.g).icon.getTag(com.dortera.browser.R.id.link_tag))) {
                    new WorkTask(5, this);
                }
                break;
            case 20:
                // Tabs: a tab card's thumbnail is asked for (g TabItemHolder, d the token of this
                // bind): scaled off the main thread unless the card was bound again since.
                if (this.d.equals(((app.panel.TabItemHolder) this.g).thumbnail.getTag(com.dortera.browser.R.id.bind))) {
                    new WorkTask(6, this);
                }
                break;
            case 19:
                // Core: a tab card's thumbnail (g WorkTask kind 6 of a W0_2 holding the TabItemHolder).
                ((app.panel.TabItemHolder) ((W0_2) ((WorkTask) this.g).payload).g).thumbnail.setImageBitmap((Bitmap) this.d);
                break;
            case 21:
                // Core: a tab card's thumbnail after its page was saved again (g WorkTask of a
                // SheetTask holding the TabObserver).
                ((app.panel.TabObserver) ((com.dortera.browser.ui.sheet.SheetTask) ((WorkTask) this.g).payload).target).holder.thumbnail.setImageBitmap((Bitmap) this.d);
                break;
            case 13: {
                // Sheets: the add-to-home-screen tile, once laid out, is made as tall as it is
                // wide (g SiteIconFragment, d the tile view).
                android.view.View tile = (android.view.View) this.d;
                android.view.ViewGroup.LayoutParams params = tile.getLayoutParams();
                if (params != null && tile.getWidth() > 0) {
                    params.height = tile.getWidth();
                    tile.setLayoutParams(params);
                }
                break;
            }
            case 14: {
                // Sheets: after a profile list reload, scroll to the profile with id d (g
                // ProfileSheet).
                com.dortera.browser.ui.sheet.ProfileSheet sheet = (com.dortera.browser.ui.sheet.ProfileSheet) this.g;
                for (int i = 0; i < sheet.items.size(); i++) {
                    Object item = sheet.items.get(i);
                    if (item instanceof app.browser.store.StoredItem && this.d.equals(((app.browser.store.StoredItem) item).id)) {
                        sheet.list.smoothScrollToPosition(i);
                        break;
                    }
                }
                break;
            }
            case 15: {
                // Sheets: the installed apps of the VPN config are loaded (g AppListLoader, d the
                // list).
                com.dortera.browser.ui.sheet.AppListLoader loader = (com.dortera.browser.ui.sheet.AppListLoader) this.g;
                loader.config.loadingApps = false;
                loader.callback.onSelected((java.util.ArrayList) this.d);
                break;
            }
            case 8: {
                // the download probe (BackgroundTask kind 2, g) met a master HLS
                // playlist (d): the user picks a variant in the stream sheet; the choice goes to
                // the probe (BaseWorker kind 8: loadUrl(variant) or handleLink(null, null)).
                app.background.BaseWorker probe = (app.background.BaseWorker) ((app.background.BackgroundTask) this.g).target;
                ((com.dortera.browser.core.BrowserActivity) probe.target).surfaceHelper.showSheet(
                        com.dortera.browser.ui.sheet.SheetVPNConfig2.class,
                        new com.dortera.browser.speedrun.RequestPair(probe, (app.download.HlsPlaylist) this.d));
                break;
            }
            case 9: {
                // the download probe's answer: d is null when the headers were read
                // (the request goes on), else the Exception whose message is shown.
                app.background.BaseWorker probe = (app.background.BaseWorker) ((app.background.BackgroundTask) this.g).target;
                if (this.d == null) {
                    probe.handleLink((com.google.android.gms.internal.appset.d_2) probe.source, null);
                } else {
                    probe.handleLink(null, ((Exception) this.d).getMessage());
                }
                break;
            }
            case 10: {
                // "search with this image" answered (ImageTask kind 2, g): d is the
                // results page, or null after any failure. The page opens in a new tab and the
                // context menu closes; a failure only stops the row's spinner with a message.
                com.dortera.browser.ui.panel.UrlTask upload = (com.dortera.browser.ui.panel.UrlTask) ((app.tasks.ImageTask) this.g).target;
                com.dortera.browser.ui.panel.ActionViewHolder row = upload.panel;
                row.setLoading(false);
                com.dortera.browser.core.BrowserActivity browser = row.menu.activity;
                if (this.d == null) {
                    browser.utils.toastResource(com.dortera.browser.R.string.action_failed, true);
                } else {
                    com.google.android.gms.internal.appset.d_2 tabs = browser.tabController.tabLookup;
                    tabs.open(tabs.A(), (String) this.d);
                    row.menu.dismiss();
                }
                break;
            }
            case 23:
                // A favicon read from the cache (FaviconWorker) reaches its view.
                ((com.dortera.browser.ui.view.Favicon) ((app.tasks.FaviconWorker) this.g).target).setBitmap((Bitmap) this.d);
                break;
            default:
                break;
        }
    }
}
