/*
 * Handles taps on rows of the tool action list. onClick looks up the row's Tool$Action in the
 * adapter's visibleActions by binding position. A null entry is the expander slot, which is
 * replaced by the overflow actions. Otherwise it switches on the action's ordinal to toggle
 * bookmarks and speed dials with undo bars, save pages offline, sniff media, flip desktop and
 * ad-block modes, translate, print, set text zoom, toggle page editing or open sheets. Most
 * branches end by redrawing the tapped row or refreshing the options panel.
 */
package com.dortera.browser.ui.element.options;

import androidx.databinding.ObservableField;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;

import app.background.AppUtils;
import app.browser.store.BookmarkEntry;
import app.browser.store.BrowserDatabase;
import app.browser.store.OfflinePageStore;
import app.browser.store.ScreenshotCallback;
import app.dial.DialAction;
import app.dialog.DeferredAction;
import app.dialog.RangePickerDialog;
import com.dortera.browser.R;
import okhttp3.HttpUrl;
import app.tabs.BundleHolder;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.media.MediaUrls;
import com.dortera.browser.core.surf.BrowsingModeApplier;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.Settings$Sync;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.core.surf.ToolbarMarginListener;
import com.dortera.browser.core.surf.ZoomController;
import com.dortera.browser.ui.sheet.SheetSite;
import com.dortera.browser.ui.sheet.SiteIconFragment;
import com.dortera.browser.ui.sheet.SiteInfoSheet;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.ui.view.UndoIncident;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public final class ToolClickListener implements View.OnClickListener {
    /**
     * Holder this listener belongs to. Its adapter supplies the page, URL, activity and action
     * lists that the branches use.
     */
    public final ActionViewHolder owner;

    public ToolClickListener(ActionViewHolder actionViewHolder) {
        this.owner = actionViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ActionViewHolder holder = owner;
        // A negative binding position means the holder is no longer bound. item then becomes null,
        // and the expander branch ignores the tap because of its own position check.
        Tool$Action item = holder.getBindingAdapterPosition() < 0 ? null : (Tool$Action) holder.adapter.visibleActions.get(holder.getBindingAdapterPosition());
        ToolAdapter adapter = holder.adapter;
        if (item == null) {
            // The empty slot expands the overflow actions into the list
            int adapterPosition = holder.getBindingAdapterPosition();
            // For example, with visibleActions [A, B, null] and overflow [C, D], tapping position
            // 2 removes null, appends C and D, and notifies an insert of 2 items at 2. Overflow is
            // then cleared, so a later expansion adds nothing.
            if (adapterPosition > -1) {
                adapter.visibleActions.remove(adapterPosition);
                adapter.actionAdapter.notifyItemRemoved(adapterPosition);
                adapter.visibleActions.addAll(adapter.overflowActions);
                adapter.actionAdapter.notifyItemRangeInserted(adapterPosition, adapter.overflowActions.size());
                adapter.overflowActions.clear();
                return;
            }
            return;
        }

        // Branches are keyed on Tool$Action ordinals, so they depend on the order in which the
        // enum declares its constants.
        switch (item.ordinal()) {
            case 0: {
                BrowserDatabase bookmarksStore = adapter.context.bookmarksStore;
                // findBookmarkUrl gives -1 when the URL has no bookmark, which means adding one.
                // Any other value is passed to deleteBookmark.
                int exist = bookmarksStore.findBookmarkUrl(adapter.url);
                if (exist == -1) {
                    String config = adapter.context.configStore.getConfig("bookmarks.root");
                    String str = config == null ? "-1" : config;
                    // The root folder setting defaults to -1 when unset, and parseInt throws if
                    // the setting is not numeric. The root is used only when getBookmarkType
                    // reports 1, otherwise parent is -1. For example, a stored "12" of type 1
                    // gives parent 12.
                    int i = Integer.parseInt(str);
                    int parent = bookmarksStore.getBookmarkType(i) == 1 ? i : -1;
                    BookmarkEntry bookmark = bookmarksStore.getBookmark(bookmarksStore.addLink(parent, adapter.page.getTitle(), adapter.url));
                    // A null entry read back after addLink counts as a failed add. On success the
                    // undo bar shows with duration 5000 and offers Edit through a SurfSession of
                    // kind 4 that carries the entry.
                    if (bookmark != null) {
                        adapter.options.getUndoBar().show(new UndoIncident(5000, "Bookmark Created", "Edit", new SurfSession(4, this, bookmark), Undo.IncidentCode.BOOKMARK));
                    } else {
                        adapter.context.utils.toastResource(R.string.bookmark_add_failed, true);
                    }
                } else {
                    BrowserActivity browserActivity = adapter.context;
                    // A delete count above zero counts as success. Either way, any pending
                    // bookmark undo bar is dismissed.
                    browserActivity.utils.toastResource(browserActivity.bookmarksStore.deleteBookmark(exist) > 0 ? R.string.bookmark_removed : R.string.bookmark_remove_failed, true);
                    adapter.options.getUndoBar().dismiss(Undo.IncidentCode.BOOKMARK);
                }
                adapter.actionAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                return;
            }
            case 1: {
                String str = adapter.url;
                // A null URL breaks out of the switch, so nothing is changed and no row is
                // redrawn.
                if (str == null) {
                    break;
                }

                // findDialCode gives null when the URL has no speed dial, which means adding one.
                // Otherwise rows with that code are deleted from the dial table.
                Integer queryId = adapter.context.sdStore.findDialCode(str);
                if (queryId == null) {
                    Uri parse = Uri.parse(AppUtils.buildOrigin(adapter.context, adapter.url));
                    String host = parse.getHost();
                    SQLiteOpenHelper dialCodeStore = adapter.context.sdStore;
                    String dialTitle = adapter.url;
                    int dot = host.indexOf(".");
                    // The dial title is the host's first label with its first letter upper-cased.
                    // For example, "news.example.org" gives "News" and "x.org" gives "X".
                    String hostTitle = dot > -1 ? host.substring(0, dot) : host;
                    if (hostTitle.length() > 1) {
                        hostTitle = hostTitle.substring(0, 1).toUpperCase() + hostTitle.substring(1);
                    } else {
                        hostTitle = hostTitle.toUpperCase();
                    }
                    // A null id from insertDial is treated as a failed insert, and only a toast is
                    // shown.
                    Integer dialId = BrowserDatabase.insertDial(dialCodeStore.getWritableDatabase(), dialTitle, hostTitle, AppUtils.nowSeconds());
                    if (dialId != null) {
                        adapter.options.getUndoBar().show(new UndoIncident(5000, "SpeeDial Added", "Edit", new SurfSession(5, this, dialId), Undo.IncidentCode.SPEED_DIAL));
                    } else {
                        adapter.context.utils.toastResource(R.string.dial_add_failed, true);
                    }
                } else {
                    BrowserActivity browserActivity = adapter.context;
                    browserActivity.utils.toastResource(browserActivity.sdStore.getWritableDatabase().delete("dial", "code = ?", AppUtils.toStringArray(queryId)) > 0 ? R.string.dial_removed : R.string.dial_remove_failed, true);
                    adapter.options.getUndoBar().dismiss(Undo.IncidentCode.SPEED_DIAL);
                }
                adapter.actionAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                return;
            }
            case 2:
                // Opens the site icon fragment with this listener wrapped in a ToolActionHolder,
                // then refreshes the options panel.
                adapter.context.surfaceHelper.open(SiteIconFragment.class, new ToolActionHolder(this));
                adapter.options.refresh();
                return;
            case 3:
                // In reader mode, saving offline is refused with a failure toast. Otherwise the
                // row shows a progress bar in place of its icon while the archive is written.
                if (!adapter.readerMode) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.iconView.setVisibility(View.GONE);
                    OfflinePageStore store = adapter.context.searchStore;
                    DorteraWebView webView = adapter.page;
                    ReloadCallback reloadCallback = new ReloadCallback(0, this);
                    // When the store's directory is not ready, a deferred action wrapping the
                    // callback is posted, and the save below still goes ahead.
                    if (!store.directoryReady) {
                        AppUtils.postDelayed2(new DeferredAction(6, reloadCallback, false));
                    }

                    // Both files are named by the same millisecond time. For example, time T gives
                    // T.mht and T.img, which pairs the archive with its image.
                    long time = System.currentTimeMillis();
                    File directory = store.directory;
                    File mhtFile = new File(directory, time + ".mht");
                    File imageFile = new File(directory, time + ".img");
                    // With autoname false, saveWebArchive writes to exactly this path.
                    // ScreenshotCallback gets the result together with the store, both files, the
                    // page and the callback.
                    webView.saveWebArchive(mhtFile.getAbsolutePath(), false, new ScreenshotCallback(store, mhtFile, reloadCallback, webView, imageFile, time));
                    return;
                }
                adapter.context.utils.toastResource(R.string.page_save_failed, true);
                return;
            case 4: {
                // For a YouTube domain, matchYoutubeDomain returns a host, and sniffing is refused
                // with a toast naming that host. Any other host calls showSniffed(false) on the
                // page bridge and refreshes the panel.
                String youtubeHost = MediaUrls.matchYoutubeDomain(adapter.page.getHost());
                if (youtubeHost == null) {
                    adapter.page.getBridge().showSniffed(false);
                    adapter.options.refresh();
                    return;
                }
                BrowserActivity browserActivity = adapter.context;
                browserActivity.utils.toastText(browserActivity.getString(R.string.sniffer_youtube_blocked, youtubeHost), true);
                return;
            }
            case 5: {
                new DialAction(3, this, adapter.page.getUrl());
                return;
            }
            case 6: {
                // The desktop setting defaults to "0" when unset. It is flipped and saved as "1"
                // or "0", so "0" becomes "1".
                String configValue = adapter.context.configStore.getConfig("browsing-mode-desktop");
                String s = (configValue == null ? "0" : configValue);
                boolean isDesktop = s.equals("1");
                adapter.context.configStore.setConfig("browsing-mode-desktop", !isDesktop ? "1" : "0");
                adapter.actionAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                // The browsing mode is then applied again for the current URL. An undo bar with
                // duration 4000 offers undo through a ReloadCallback of kind 2, whose i reloads
                // the page.
                BrowsingModeApplier applier = adapter.page.getPageSettings();
                Settings$Sync sync = Settings$Sync.TAB_INIT;
                applier.applyBrowsingMode(adapter.page.getUrl());
                BrowserActivity browserActivity2 = adapter.context;
                String message2 = browserActivity2.getString(!isDesktop ? R.string.desktop_mode_off : R.string.desktop_mode_on);
                String undo = browserActivity2.getString(R.string.action_undo);
                adapter.options.getUndoBar().show(new UndoIncident(4000, message2, undo, new ReloadCallback(2, this), null));
                return;
            }
            case 7:
                // When the adapter reports that the page is already translated, a toast is shown
                // and nothing else happens.
                if (!ToolAdapter.isTranslatedPage(adapter)) {
                    HttpUrl urlBuilder = HttpUrl.parse("https://translate.google.com/translate");
                    HttpUrl.Builder requestBuilder = urlBuilder.newBuilder();
                    String userLanguage;
                    try {
                        // If the locale lookup throws, the language falls back to "en". A
                        // configured translate.lang takes precedence over both.
                        userLanguage = Locale.getDefault().getLanguage();
                    } catch (Exception e) {
                        userLanguage = null;
                    }
                    // The query carries source language auto, target language tl and the page URL
                    // as u. HttpUrl percent-encodes each value, so the page URL stays intact
                    // inside u.
                    requestBuilder.addQueryParameter("sl", "auto");
                    String fallbackLanguage = userLanguage == null ? "en" : userLanguage;
                    String targetLanguage = adapter.context.configStore.getConfig("translate.lang");
                    requestBuilder.addQueryParameter("tl", targetLanguage != null ? targetLanguage : fallbackLanguage);
                    requestBuilder.addQueryParameter("u", adapter.url);
                    com.google.android.gms.internal.appset.d_2 eventSink = adapter.context.tabController.eventSink;
                    Bundle bundle = new Bundle();
                    HttpUrl urlBuilder2 = requestBuilder.build();
                    URL url;
                    // A MalformedURLException from the conversion is rethrown as a
                    // RuntimeException.
                    try {
                        url = new URL(urlBuilder2.toString());
                    } catch (MalformedURLException e3) {
                        throw new RuntimeException(e3);
                    }
                    // The bundle carries the link, the page code as from, and group, which is true
                    // only when a field of the tab list model holds TRUE.
                    bundle.putString("link", url.toString());
                    bundle.putString("from", adapter.page.getPageCode());
                    bundle.putBoolean("group", Boolean.TRUE.equals(((androidx.databinding.ObservableField) adapter.context.tabManager.tabListModel.A).get()));
                    eventSink.h(new BundleHolder(bundle));
                    adapter.options.refresh();
                    return;
                }
                adapter.context.utils.toastText("You are already on translated page", true);
                return;
            case 8: {
                // The ad-block setting defaults to "1" when unset, unlike desktop mode's "0". It
                // is flipped and saved the same way, with undo through a ReloadCallback of kind 1.
                String configValue2 = adapter.context.configStore.getConfig("browsing-mode-adblocker");
                String s2 = (configValue2 == null ? "1" : configValue2);
                boolean isLight = s2.equals("1");
                adapter.context.configStore.setConfig("browsing-mode-adblocker", !isLight ? "1" : "0");
                adapter.actionAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                BrowserActivity browserActivity3 = adapter.context;
                String message3 = browserActivity3.getString(!isLight ? R.string.adblock_site_off : R.string.adblock_site_on);
                String undo2 = browserActivity3.getString(R.string.action_undo);
                adapter.options.getUndoBar().show(new UndoIncident(4000, message3, undo2, new ReloadCallback(1, this), null));
                return;
            }
            case 9: {
                adapter.context.tabManager.banner.show(false);
                adapter.options.refresh();
                return;
            }
            case 10: {
                // The site sheet gets a SurfSupplier, so it reads the adapter's current page each
                // time it asks.
                adapter.context.surfaceHelper.open(SheetSite.class, new SurfSupplier(this));
                adapter.options.refresh();
                return;
            }
            case 11: {
                DorteraWebView printPage = adapter.page;
                // The print job is named by the page title and uses A4 media with no minimum
                // margins, sent through the system print service.
                PrintDocumentAdapter printAdapter = printPage.createPrintDocumentAdapter(printPage.getTitle());
                PrintAttributes.Builder attributesBuilder = new PrintAttributes.Builder();
                attributesBuilder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                attributesBuilder.setMinMargins(PrintAttributes.Margins.NO_MARGINS);
                PrintManager printManager = (PrintManager) adapter.context.baseContext.getSystemService("print");
                printManager.print(adapter.page.getTitle(), printAdapter, attributesBuilder.build());
                adapter.options.refresh();
                return;
            }
            case 12: {
                ToolbarMarginListener marginListener = adapter.context.tabManager.marginListener;
                DorteraWebView pageWebView = adapter.page;
                // getTextZoom returns a percentage. The picker is built with 5, 20 and zoom
                // divided by 10, so 120 gives 12 and 105 truncates to 10. ZoomController keeps the
                // original zoom.
                int zoomSetting = pageWebView.getSettings().getTextZoom();
                marginListener.toolbar.browser.surfaceHelper.openDialog(RangePickerDialog.newInstance(5, 20, zoomSetting / 10), new ZoomController(marginListener, pageWebView, zoomSetting));
                adapter.options.refresh();
                return;
            }
            // The script sets contentEditable to the opposite of whether it currently contains
            // 'true' and returns the new value. JsResultCallback kind 2 turns that value into a
            // toast for editing switched on or failed.
            case 13:
                // Toggles in-page editing of the whole document
                adapter.page.evaluateJavascript("document.documentElement.contentEditable = !(document.documentElement.contentEditable.indexOf('true') > -1)", new JsResultCallback(2, this));
                adapter.options.refresh();
                return;
            case 14:
                adapter.context.surfaceHelper.open(SiteInfoSheet.class, new SheetHolder(this));
                adapter.options.refresh();
                return;
            default:
                break;
        }
    }
}
