/*
 * Drives one browser tab's WebView: it registers itself as the tab's client and reacts to page
 * start, commit, finish, history updates, errors, auth requests and renderer crashes by updating
 * the toolbar, the history database and per-tab state. Network requests pass through
 * shouldInterceptRequest off the UI thread, which serves bundled fonts and reader-mode files,
 * hands intents and app links to the UI thread, and applies the content filter while counting
 * blocked requests in the tab's stats. Those stats are reset when a main-frame request is
 * intercepted and shown as a banner in onPageFinished. Main-frame failures are kept in
 * pendingError and rendered through showErrorPage, and onPageStarted and onPageCommitVisible
 * render it again when the same URL loads soon after.
 */
package com.dortera.browser.core.surf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dortera.browser.R;
import com.google.android.gms.internal.ads.a7;
import com.google.android.gms.internal.appset.d_2;
import com.google.android.gms.measurement.internal.W0_2;
import com.dortera.browser.core.Assist$Feature;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.SheetNavigator;
import com.dortera.browser.interfaces.Debug;
import com.dortera.browser.interfaces.ToggleUI;
import com.skydoves.balloon.Balloon;
import app.background.AppUtils;
import app.background.CookieSettings;
import app.browser.store.HistoryDb;
import app.dialog.LoginDialog;
import app.netx.proxy.SharedState;
import app.netx.proxy.StatusReport;
import app.tasks.PictureLoader;
import limit.RateLimiter;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SurfWebViewClient extends WebViewClient {

    /** Run when a page has finished: [page address, icon address] as a JSON string (JsResultCallback2 kind 1). */
    public static final String FINISH_SCRIPT = "(function(){var l=document.querySelector(\"link[rel~='icon']\");"
            + "return JSON.stringify([location.href, l ? l.href : location.origin + '/favicon.ico']);})()";
    public final DorteraWebView tab;
    public final BrowserActivity browser;
    public final SurfToolbar tabComponents;

    /**
     * Time in ms of the last reported ad click; a click within 3000 ms after it is not reported
     * again.
     */
    public long lastAdClickTime;
    /**
     * Set to the current time when a search-page navigation goes to a Google /aclk path and to 0
     * on /url; while positive, navigations from the search page to other hosts add that host to
     * SharedState.blockedDomains.
     */
    public long searchClickTime;

    /**
     * Kept from onReceivedHttpAuthRequest for the active tab while the login sheet is up; the
     * sheet is shown with an HttpAuthHelper built from this client.
     */
    public HttpAuthHandler authHandler;
    /**
     * Last main-frame error built in onReceivedError or onReceivedHttpError; retryPendingError
     * shows it again for the same URL while its d value is within 1000 ms of now.
     */
    public com.google.android.gms.measurement.internal.j_2 pendingError;
    /**
     * Shared matcher for proxy, SOCKS and tunnel error descriptions; it is reset with each new
     * description before matching.
     */
    public final Matcher proxyErrorMatcher;

    /**
     * Set true here and in onPageStarted; while true, intent and app-link requests are handed off
     * even when the request itself carries no gesture.
     */
    public boolean userGestureSeen;
    /**
     * Both flags are set from bits of the filter mask on each main-frame request; when
     * subFrameBlocked is set, sub-resource requests skip the isBlocked check.
     */
    public boolean mainFrameBlocked;
    public boolean subFrameBlocked;

    // ============= CONSTRUCTOR ==========================================================

    public SurfWebViewClient(DorteraWebView tab) {
        super();
        this.tab = tab;
        // The toolbar and activity are taken from the tab, so the tab must already have its surf
        // component when the client is built.
        this.tabComponents = tab.getSurf();
        this.browser = tab.getSurf().browser;
        this.userGestureSeen = true;

        // Matches descriptions such as net::ERR_PROXY_CONNECTION_FAILED: the prefix, one of the
        // three kinds, an underscore and at least one more character.
        String netxStr = "^net\\:\\:ERR\\_(PROXY|SOCKS|TUNNEL)\\_.+";
        // Compiled once and bound to an empty input; callers reset it to each description.
        this.proxyErrorMatcher = Pattern.compile(netxStr).matcher("");
        // Attaching happens in the constructor, so creating the client is enough to make the
        // WebView use it.
        tab.setWebViewClient(this);
    }

    // ============= ERROR ================================================================

    public final void showErrorPage(com.google.android.gms.measurement.internal.j_2 error) {
        // A null message makes the method do nothing: no error page and no retry.
        String message = (String) error.r;
        if (message == null) {
            return;
        }

        // For messages containing _NETX_, a NavigationRunnable of kind 2 is posted after 250 ms,
        // unless RateLimiter reports this page code and the g value as limited within a 30000
        // window.
        if (message.contains("_NETX_")) {
            if (!RateLimiter.isLimited(new Object[]{tab.getPageCode(), error.g}, 30000)) {
                tab.postDelayed(new NavigationRunnable(this, 2), 250);
            }
        }

        // Flag 2 is Base64.NO_WRAP, so the message becomes one line of base64 that can sit inside
        // the quoted script literal without escaping.
        String data = new String(Base64.encode(((String) error.r).getBytes(), 2));
        // Backslashes are doubled before quotes are escaped, so an input backslash is not later
        // read as the escape of a quote; a'b becomes a\'b.
        String url = ((String) error.g).replace("\\", "\\\\").replace("'", "\\'");
        // The page script builds the error markup from both strings and its result is run through
        // eval in the page; JsResultCallback2 kind 0 receives the outcome.
        String code = "eval(Dortera.errorCode('" + data + "', '" + url + "'))";

        tab.evaluateJavascript(code, new JsResultCallback2(this, 0));
    }

    public final void injectAdblocker(String url, String state) {
        // The home URL never gets the script. The page-side typeof guard skips adblockerRun once
        // its global exists, so calling this at both start and commit does not rerun it after it
        // is defined.
        if (!"dortera://home".equals(url)) {
            String injectCode = "if (typeof self.DorteraADB === 'undefined') { Dortera.eval(Dortera.adblockerRun('" + state + "')); }";
            tab.evaluateJavascript(injectCode, null);
        }
    }

    public final void retryPendingError(String url) {
        // Recent means pendingError exists and its d value is no older than 1000 ms; with d at
        // 5000, a call at 5800 qualifies and one at 6200 does not.
        boolean recent = pendingError != null && pendingError.d >= System.currentTimeMillis() - 1000;
        // A null URL, or one that differs from the g value, leaves the page as loaded.
        if (!recent || url == null || !url.equals((String) pendingError.g)) {
            return;
        }

        showErrorPage(pendingError);
    }

    // ============= CALLBACKS ============================================================

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);

        // Destroyed tabs and tabs marked pinned, which onRenderProcessGone sets after a renderer
        // crash, are skipped so nothing touches the dead WebView.
        if (tab.destroyed) {
            return;
        }

        if (tab.pinned) {
            return;
        }

        // Error pages, and updates for a URL other than the WebView's current one, are ignored so
        // the address and history follow only the current page.
        if (url != null && url.startsWith("chrome-error://")) {
            return;
        }

        if (url == null || !url.equals(tab.getUrl())) {
            return;
        }

        // Update value in search bar every time URL changes
        SurfToolbar component = tabComponents;
        // The page state looked up by the tab's page code holds the displayed address, formatted
        // by searchStore.displayUrl.
        androidx.databinding.ObservableField address = component.browser.tabController.getPageState(tab.getPageCode()).url;
        address.set(browser.searchStore.displayUrl(url));

        // Update address bar to hold current URL inside WebView
        if (tab.isActive()) {
            tabComponents.toolbarActions.bindUrl(tab, url);
        }

        String title = tab.getTitle();         // Get title of the page

        // 'title' may still be 'null' so make sure to handle it
        if (title == null || title.trim().isEmpty()) {
            title = url;                       // Empty, so use URL instead of page title
        }

        if (!tab.finishing) {                     // Update only if the tab is not finishing
            browser.tabController.updateTab(tab, null);    // Also update tab manager grid
        }

        // Incognito tabs and non-network URLs never reach the history tables.
        if (!tab.incognito && browser.tabController.urlFilter.isNetworkUrl(url)) {
            // Add the page to the history of this session, or update the existing entry
            HistoryDb history = browser.historyDb;
            SQLiteDatabase db = history.getWritableDatabase();
            ContentValues values = new ContentValues();
            BrowserActivity owner = history.browser;
            values.put("sess", owner.sessionId);
            values.put("link", url);
            values.put("name", title);
            values.put("unix", AppUtils.unixTime());
            // insertWithOnConflict returns -1 when the row is ignored, and then the existing row
            // for this session and link gets the new title and time, so a repeat visit the table
            // rejects as a duplicate updates that row instead.
            if (db.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
                db.update("history", values, "sess = ? AND link = ?", AppUtils.toArgs(owner.sessionId, url));
            }
            // Failures of the second record are swallowed so they cannot break the callback after
            // the history row is written.
            try {
                browser.browserDb.recordVisit(url, title);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);

        tab.restored = true; // Indicate page is not empty

        // Clear the favicon shown in the address bar
        tabComponents.toolbarActions.securityIcon.setImageBitmap(null);
        tabComponents.toolbarActions.securityIcon.setVisibility(View.INVISIBLE);

        // The home URL shows the homePage view and hides homeContainer; any other URL does the
        // reverse.
        boolean dortera = "dortera://home".equals(url);
        tabComponents.toolbarActions.homePage.setVisibility(dortera ? View.VISIBLE : View.GONE);
        tabComponents.toolbarActions.homeContainer.setVisibility(dortera ? View.GONE : View.VISIBLE);

        // Check text zoom
        tab.applyTextZoom(url);

        // Inject adblocker script here
        injectAdblocker(url, "commit");

        // Show the error page again if it was just set for this URL
        retryPendingError(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        tab.paused = false; // Page has finished loading
        // The toolbar gets the progress value read from the WebView at finish time.
        tabComponents.toolbarActions.updateProgress(tab, tab.getProgress());

        Settings$Sync sync = Settings$Sync.TAB_INIT;
        tab.pageSettings.applyBrowsingMode(tab.getUrl());

        // Enter full screen when the tab was opened with that request
        BaseBundle extras = tab.launchExtras;
        // launchExtras is read once and cleared, so an fs request enters full screen only on the
        // first finished load after the tab opens.
        if (extras != null) {
            if (extras.getBoolean("fs", false)) {
                BrowserActivity owner = tabComponents.browser;
                owner.backHandler.setFullscreen(true);
                tabComponents.scrollState.animateToolbar(ToggleUI.HIDE);
                owner.toaster.show(R.string.fullscreen_on, true);
            }
            tab.launchExtras = null;
        }

        // FINISH_SCRIPT runs only for URLs starting with http, which covers both http and https.
        if (url != null && url.startsWith("http")) {
            tab.evaluateJavascript(FINISH_SCRIPT, new JsResultCallback2(this, 1));
        }

        // Show how many requests were blocked on this page
        androidx.appcompat.widget.a_2 stats = tab.cacheOptions;
        // The banner shows once per main-frame load: d is set true when shouldInterceptRequest
        // sees the main-frame request and is cleared here before display, and only a positive a on
        // the tab in front gets the banner.
        if (stats.a > 0 && stats.d) {
            stats.d = false;
            if (tab.isActive()) {
                int blocked = tab.cacheOptions.a;
                AddressBar actions = tabComponents.toolbarActions;
                View report = actions.blockedBar;
                // The tag marks a banner already running, so another finish event during it does
                // not restart the animation.
                if (!"reporting".equals(report.getTag(R.id.tag_image_key))) {
                    report.setTag(R.id.tag_image_key, "reporting");
                    View bar = actions.urlBar;
                    bar.setAlpha(1.0F);
                    report.setAlpha(0.0F);
                    bar.setTranslationY(0.0F);
                    // The report view starts one bar height below and transparent while the URL
                    // bar starts in place and opaque; over 500 ms the bar moves up by its height
                    // and fades out as the report moves into place.
                    report.setTranslationY(bar.getMeasuredHeight());
                    bar.setVisibility(View.VISIBLE);
                    report.setVisibility(View.VISIBLE);
                    String text = actions.tab.browser.getString(R.string.blocked_count, blocked);
                    actions.blockedText.setText(text);
                    bar.animate().translationY(-bar.getHeight()).alpha(0.0F).setDuration(500)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    report.animate().translationY(0.0F).alpha(1.0F).setDuration(500)
                            .setInterpolator(new AccelerateDecelerateInterpolator()).start();
                    // After 1500 ms a SurfAnimator of kind 2 is posted with the address bar
                    // actions.
                    report.postDelayed(new SurfAnimator(2, actions), 1500);
                }
            }
        }

        // The adblocker state is queried for every finished page except the about:blank#destroy
        // URL.
        if (url != null && !url.equals("about:blank#destroy")) {
            tab.evaluateJavascript("typeof window.DorteraADB;", new AdblockStateCallback(this));
        }

        // NavigationRunnable kind 0 is posted on the tab itself; kind 1 follows after 150 ms, only
        // for the active tab once dirReady is set.
        tab.post(new NavigationRunnable(this, 0));

        if (tab.isActive() && browser.tabController.dirReady) {
            AppUtils.postDelayed(new NavigationRunnable(this, 1), 150);
        }

        // On a fully loaded Google page the IANA assist feature is marked seen once per toolbar
        // bridge; the a flag is set first so later loads skip this block.
        if (url != null && url.startsWith("https://www.google.com/") && tab.getProgress() == 100) {
            a7 assist = tabComponents.navigationBridge;
            if (!assist.a) {
                assist.a = true;
                SurfToolbar owner = (SurfToolbar) assist.d;
                Assist$Feature feature = Assist$Feature.IANA;
                owner.browser.assistant.markSeen(feature);
                if (0 != 0) {
                    owner.browser.assistant.show(feature, owner.rootLayout.findViewById(R.id.assist_anchor), new SurfAdapter(3, assist));
                }
            }
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap icon) {
        super.onPageStarted(view, url, icon);

        // Each page start re-allows hand-off of intent and app links without a per-request
        // gesture.
        userGestureSeen = true;

        // Remove details left from the last page
        tab.bridge.videoFlag.set(null);
        // Video, audio and image flags and the media list from the previous page are cleared; the
        // list is cleared while holding its own monitor.
        tab.bridge.audioFlag.set(null);
        tab.bridge.imageFlag.set(null);
        synchronized (tab.bridge.media) {
            tab.bridge.media.clear();
        }

        tab.paused = true; // Indicate that page is just being loaded

        // Dialog counting restarts for the new page and dialogs are allowed again.
        tab.chromeClient.dialogCount = 0;
        tab.chromeClient.dialogsAllowed = true;

        Uri info = Uri.parse(url); // Save the url and the host to the WebView directly for usage

        tab.lastUrl = url;
        // Uri.parse does not validate, so host is null for a URL without one, such as about:blank.
        tab.host = info.getHost();
        info.getPath();

        Settings$Sync sync = Settings$Sync.TAB_INIT;
        tab.pageSettings.applyBrowsingMode(url);
        // Inject adblocker script here
        injectAdblocker(url, "start");
        // Both calls also run from onPageCommitVisible; retryPendingError here brings the error
        // page back when a failed URL starts loading again within the retry window.
        retryPendingError(url);

        // A visible banner is dismissed by clicking its hide button, so the same handler runs as
        // for a user tap.
        if (tabComponents.banner.shown) {
            tabComponents.banner.hideButton.performClick();
        }

        // Any tooltip held in navigationBridge.g is dismissed when navigation starts.
        Balloon tip = (Balloon) tabComponents.navigationBridge.g;
        if (tip != null) {
            tip.dismiss();
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        CharSequence c = error.getDescription();
        // A missing description becomes an empty string, which the proxy matcher does not match.
        String str = c == null ? "" : c.toString();
        boolean proxyError = proxyErrorMatcher.reset(str).matches();

        if (Debug.WEBVIEW_ERROR.debug()) {
            AppUtils.logDebug("WV.ERR", error.getErrorCode(), "~", error.getDescription(), "@",
                    request.getUrl());
        }

        // Only main-frame errors produce an error page; sub-resource errors are only logged when
        // debugging is on, apart from the proxy hand-off below.
        if (request.isForMainFrame()) {
            String code = str;
            // For proxy errors, a host for which pollingHelper.O returns false gets
            // net::ERR_NAME_NOT_RESOLVED; otherwise a code still starting with SOCKS, PROXY or
            // TUNNEL becomes net::ERR_NETX_ISSUE, so net::ERR_SOCKS_CONNECTION_FAILED with O true
            // ends as net::ERR_NETX_ISSUE.
            if (proxyError) {
                String host = request.getUrl().getHost();
                if (host != null && !browser.pollingHelper.O(d_2.e(host), host)) {
                    code = "net::ERR_NAME_NOT_RESOLVED";
                }
                if (code.startsWith("net::ERR_SOCKS_") || code.startsWith("net::ERR_PROXY_")
                        || code.startsWith("net::ERR_TUNNEL_")) {
                    code = "net::ERR_NETX_ISSUE";
                }
            }

            // The mapped text falls back to net::ERR_ABC_XYZ; storing the error in pendingError
            // lets a quick reload of the same URL show it again.
            com.google.android.gms.measurement.internal.j_2 batch = new com.google.android.gms.measurement.internal.j_2(request.getUrl().toString(), browser.navigator.mapError(code, "net::ERR_ABC_XYZ"));
            pendingError = batch;
            showErrorPage(batch);
        }

        // Proxy errors from any frame start a PictureLoader, as often as RateLimiter allows for
        // the NetX Tab key and this URL within a 60000 window.
        if (proxyError) {
            if (!RateLimiter.isLimited(new Object[]{"NetX Tab", request.getUrl().toString()}, 60000)) {
                new PictureLoader(browser, request, str, tab.getUrl()).start();
            }
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Background tabs cancel the request at once, so no sheet appears for a page the user
        // cannot see.
        if (!tab.isActive()) {
            handler.cancel();
        } else {
            // Keep the handler and ask for the credentials in a sheet
            authHandler = handler;
            SheetNavigator nav = browser.surfaceHelper;
            Bundle b = new Bundle();
            LoginDialog ld = new LoginDialog();
            // The sheet gets a lazy flag plus the host and realm to display.
            b.putBoolean("lazy", true);
            b.putString("host", host);
            b.putString("realm", realm);
            ld.setArguments(b);

            nav.show(ld, new HttpAuthHelper(this));
        }
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // Main-frame HTTP errors replace the page: status 999 with a net::ERR_ reason is mapped
        // from that reason, anything else from the status code with fallback 000, so a 404 is
        // looked up as the string 404.
        if (request.isForMainFrame()) {
            String body;

            // 999 status code is reserved for NetX response
            if (errorResponse.getStatusCode() == 999
                    && errorResponse.getReasonPhrase().startsWith("net::ERR_")) {
                body = browser.navigator.mapError(errorResponse.getReasonPhrase(), "net::ERR_ABC_XYZ");

                // As with proxy errors in onReceivedError, a rate-limited PictureLoader is
                // started.
                if (!RateLimiter.isLimited(new Object[]{"NetX Tab", request.getUrl().toString()}, 60000)) {
                    new PictureLoader(browser, request, errorResponse.getReasonPhrase(), tab.getUrl()).start();
                }
            } else {
                body = browser.navigator.mapError(String.valueOf(errorResponse.getStatusCode()), "000");
            }

            com.google.android.gms.measurement.internal.j_2 batch = new com.google.android.gms.measurement.internal.j_2(request.getUrl().toString(), body);
            pendingError = batch;
            showErrorPage(batch);
        }

        // A 403 from the custom search host inside the search page is reported, then the page's q
        // parameter is loaded as a Google search; a missing q makes encode throw and the catch
        // skips the reload.
        if ("search.browser.example".equals(tab.host)) {
            if ("cse.google.com".equals(request.getUrl().getHost())) {
                int statusCode = errorResponse.getStatusCode();

                if (statusCode == 403) {
                    EventTracker tracker = browser.analyticsClient;
                    StatusReport report = new StatusReport();
                    report.put("type", "blocked");
                    report.put("page", tab.getUrl());
                    report.put("link", request.getUrl().toString());
                    tracker.report("dortera-search", null, null, report);

                    // Run the same query on Google Search instead
                    try {
                        long now = System.currentTimeMillis();
                        tab.loadUrl("https://www.google.com/search?q=" + URLEncoder.encode(Uri.parse(tab.getUrl()).getQueryParameter("q"), "UTF-8"));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        /* The render process has exited. The tab is marked first so the calls below
           skip work on the broken WebView. */

        String pageCode = null;
        // Setting pinned first makes doUpdateVisitedHistory return early for this tab from now on.
        tab.pinned = true;

        browser.onWebViewCrash("page");

        // The page code is taken only for the active tab, before scheduleClose, so a replacement
        // is arranged only when the crashed tab was in front.
        if (tab.isActive()) {
            pageCode = tab.getPageCode();
        }

        // Schedule tab to be closed from the process
        tab.scheduleClose();

        // Then make sure the active tab changes to a new one if this happens to be active tab
        if (pageCode != null) {
            TabTaskRunnable task = new TabTaskRunnable(this, pageCode, 0);
            AppUtils.postDelayed2(task);
        }

        // Returning true tells the WebView the crash was handled, so the app process is not
        // killed.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        /* Called on a thread other than the UI thread. Returning null lets the WebView
           load the resource as usual. */

        Uri uri = request.getUrl();
        String url = uri.toString();
        String host = uri.getHost();
        String path = uri.getPath();

        // Read the weight of a requested bundled font
        SurfAdapter fonts = tabComponents.fontMatcher;
        // Weight 0 means the request is not a bundled font.
        String c = "0";
        if (url != null && url.startsWith("https://app.browser.example/fonts/barlow-")) {
            // The shared matcher is used under its own lock because this method runs off the UI
            // thread.
            synchronized ((Matcher) fonts.target) {
                if (((Matcher) fonts.target).reset(url).find()) {
                    c = ((Matcher) fonts.target).group(1);
                }
            }
        }
        // Group 1 is parsed as the weight: 300 and 400 get the regular font, 500 the medium one,
        // and any other value goes on to normal handling.
        int code = c == null ? 0 : Integer.parseInt(c);

        if (code != 300 && code != 400) {
            if (code == 500) {
                return browser.cookieHolder.rawResponse(R.font.barlow_medium);
            } else {
                // Reader-mode script and page are served locally from plugin data and
                // cookieHolder.readerHtml, the page as an empty body when that is unset.
                if (url.endsWith("dortera-reader-mode.js")) {
                    byte[] bytes = ((BrowserActivity) browser.cookieHolder.owner).tabManager.plugins.getPluginData(Plugins$Name.READER_MODE, "process.js");
                    return CookieSettings.createResponse("text/javascript", bytes);
                }

                if (url.endsWith("dortera-reader-mode.html")) {
                    String base = (String) browser.cookieHolder.readerHtml;
                    if (base == null) base = "";

                    return CookieSettings.createResponse("text/html", base.getBytes());
                }

                if (Debug.WEBVIEW_NETWORK.debug()) {
                    AppUtils.logDebug("@NET", request.isForMainFrame() ? "M" : "O", request.getMethod(), request.getUrl());
                }

                // Report clicks on Google ads
                if (host != null && path != null) {
                    // An ad click is a Google /aclk or googleadservices /pagead/aclk request; with
                    // the last report at 10000 ms, a click at 12000 is skipped and one at 13500 is
                    // sent along with its Referer header.
                    boolean adClick = host.contains(".google.") && path.equals("/aclk")
                            || host.contains(".googleadservices.") && path.equals("/pagead/aclk");

                    if (adClick && lastAdClickTime < System.currentTimeMillis() - 3000) {
                        lastAdClickTime = System.currentTimeMillis();
                        browser.analyticsClient.send("adclick", null, new androidx.room.g(21, "site", request.getRequestHeaders().get("Referer")));

                    }
                }

                // Remember the target language picked in Google Translate
                try {
                    // The tl parameter is saved as translate.lang; parsing problems are swallowed
                    // so they do not stop the request.
                    if ("translate.googleapis.com".equals(uri.getHost())) {
                        String language = uri.getQueryParameter("tl");

                        if (language != null && !language.isEmpty()) {
                            browser.configStore.put("translate.lang", language);
                        }
                    }
                } catch (Exception ignored) {
                }

                // Reset the blocked request stats for a new main frame document
                if (request.isForMainFrame()) {
                    androidx.appcompat.widget.a_2 stats = tab.cacheOptions;
                    // The map is cleared under its lock, then a goes to 0 and d to true, which
                    // arms the banner in onPageFinished; TabTaskRunnable kind 1 then runs on the
                    // UI thread with the URL.
                    synchronized ((HashMap) stats.g) {
                        ((HashMap) stats.g).clear();
                    }
                    stats.a = 0;
                    stats.d = true;
                    browser.runOnUiThread(new TabTaskRunnable(this, url, 1));
                }

                // Magnet links get an empty 204 so the WebView does not navigate; the UI task runs
                // only while the activity is resumed, and a main-frame magnet schedules a toolbar
                // refresh.
                if (url.startsWith("magnet:")) {
                    if (browser.resumed) {
                        browser.runOnUiThread(new TabTaskRunnable(this, url, 2));
                    }
                    if (request.isForMainFrame()) {
                        ToolbarMarginListener.scheduleRefresh(tab);
                    }

                    return new WebResourceResponse("text/html", "UTF-8", 204, "No Content", null, new ByteArrayInputStream("".getBytes()));
                }

                // Hand intents and app links over to other apps
                if (browser.resumed && tab.isActive()) {
                    // Hand-off needs the activity resumed, the tab in front and either the
                    // request's own gesture or userGestureSeen; the 204 keeps the WebView on the
                    // current page while the task runs on the UI thread.
                    if (userGestureSeen || request.hasGesture()) {
                        if ((url.startsWith("intent://") || browser.tabController.urlFilter.isAppLink(url))) {
                            browser.runOnUiThread(new W0_2(7, this, request, false));
                            return new WebResourceResponse("text/html", "UTF-8", 204, "No Content", null, new ByteArrayInputStream("".getBytes()));
                        }
                    }
                }

                // The home URL gets an empty HTML body so nothing is fetched for it.
                if ("dortera://home".equals(request.getUrl().toString())) {
                    return new WebResourceResponse("text/html", "UTF-8", new ByteArrayInputStream("".getBytes()));
                }

                if (browser.tabController.urlFilter.isNetworkUrl(url)) {
                    // A main-frame request within 1000 ms of an unhandled pendingTransport is
                    // refused with the blocked page when the transport is marked kill or had no
                    // gesture; PageErrorRunnable gets the URL and user agent on the UI thread.
                    if (tab.pendingTransport != null) {
                        if (request.isForMainFrame() && !tab.pendingTransport.handled) {
                            long diff = System.currentTimeMillis() - tab.pendingTransport.timestamp;
                            if (diff < 1000) {
                                if (tab.pendingTransport.kill || !tab.pendingTransport.gesture) {
                                    SurfToolbar component = tab.surf;
                                    String checkedUrl = request.getUrl().toString();
                                    String checkedUA = tab.userAgent;

                                    PageErrorRunnable task = new PageErrorRunnable(component, checkedUrl, checkedUA);
                                    component.browser.runOnUiThread(task);

                                    return new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, new ByteArrayInputStream(browser.consentTracker.blockedHtml.getBytes()));
                                }
                            }
                        }
                    }

                    // With blocking on and a filter present, the same window is checked again
                    // through isBlockedNavigation with the transport's origin.
                    if (tab.blockingEnabled()) {
                        try {
                            if (browser.consentTracker.filter != null) {
                                boolean mainFrame = request.isForMainFrame();
                                if (mainFrame && tab.pendingTransport != null) {
                                    if (!tab.pendingTransport.handled) {
                                        long diff = System.currentTimeMillis() - tab.pendingTransport.timestamp;
                                        if (diff < 1000) {
                                            if (browser.consentTracker.filter.isBlockedNavigation(request, tab.pendingTransport.origin)) {
                                                SurfToolbar component = tab.surf;
                                                String checkedUrl = request.getUrl().toString();
                                                String checkedUA = tab.userAgent;

                                                PageErrorRunnable task = new PageErrorRunnable(component, checkedUrl, checkedUA);
                                                component.browser.runOnUiThread(task);

                                                return new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, new ByteArrayInputStream(browser.consentTracker.blockedHtml.getBytes()));
                                            }
                                        }
                                    }
                                }
                                if (mainFrame) {
                                    // Bit 1 of the mask sets mainFrameBlocked and bit 2
                                    // subFrameBlocked, so mask 3 sets both and mask 2 only the
                                    // second; both hold until the next main-frame request.
                                    int mask = browser.consentTracker.filter.getFlags(request);
                                    mainFrameBlocked = ((mask & 1) != 0);
                                    subFrameBlocked = ((mask & 2) != 0);
                                }

                                // SurfAnimator kind 7 is posted on the UI thread for each network
                                // request that reaches this point.
                                browser.runOnUiThread(new SurfAnimator(7, view));

                                // Sub-resources are checked against the page host unless
                                // subFrameBlocked is set; a hit increments a, records the URL with
                                // its time under the map's lock and gets a 404 with no body.
                                if (!mainFrame && !subFrameBlocked) {
                                    if (browser.consentTracker.filter.isBlocked(request, tab.host)) {
                                        // Count the blocked request for the page
                                        androidx.appcompat.widget.a_2 stats = tab.cacheOptions;
                                        stats.a++;
                                        synchronized ((HashMap) stats.g) {
                                            ((HashMap) tab.cacheOptions.g).put(url, System.currentTimeMillis());
                                        }

                                        return new WebResourceResponse("text/html", "UTF-8", 404, "Not Found", null, null);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from the filter is reported as a bug event and the
                            // request then loads normally.
                            EventTracker tracker = browser.analyticsClient;
                            tracker.send("bug", null, new androidx.room.g(21, "bug", "EL_URL"));
                        }
                    }
                }
                // Null lets the WebView fetch every request not answered above.
                return null;
            }
        } else {
            return browser.cookieHolder.rawResponse(R.font.barlow_regular);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Sub-frame navigations are left to the WebView.
        if (!request.isForMainFrame()) {
            return false;
        }

        // Only navigations from the search page are tracked, and every path returns false, so the
        // WebView loads the URL itself.
        if ("search.browser.example".equals(tab.host)) {
            Uri uri = request.getUrl();
            String host = uri.getHost();
            String path = uri.getPath();

            // Google navigations are reported as activity; an /aclk path starts the search click
            // time and /url clears it.
            if ("www.google.com".equals(host)) {
                if ("/aclk".equals(path)) {
                    searchClickTime = System.currentTimeMillis();
                } else if ("/url".equals(path)) {
                    searchClickTime = 0;
                }

                EventTracker tracker = browser.analyticsClient;
                StatusReport report = new StatusReport();
                report.put("type", "activity");
                report.put("path", path);
                report.put("from", tab.lastUrl);
                report.put("link", uri.toString());
                tracker.report("dortera-search", null, null, report);
            } else {
                // After an ad click, a later navigation from the search page to another host
                // records that host in SharedState.blockedDomains.
                if (searchClickTime > 0) {
                    SharedState.blockedDomains.add(host);
                }
            }
        }

        return false;
    }
}
