/*
 * Hosts one browser tab as a WebView. The constructor picks the profile, settings, user agent and
 * client-hint brands, injects document-start scripts and JavaScript bridges, then either restores
 * a saved snapshot from the tab directory or loads the payload, which is a URL string or a
 * new-window Message. applyCommand swaps this view into the toolbar layout with elevation and
 * animation, while hide and scheduleClose post delayed SurfTask steps. onAttachedToWindow makes
 * the tab current: it records the selection, stamps the tabs row, binds the address bar and plugin
 * buttons, and resumes the view. onDetachedFromWindow undoes this, then pauses and mutes;
 * SurfToolbar.tab is the shared foreground pointer that isActive and most callbacks read.
 */
package com.dortera.browser.core.surf;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcel;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.AdBlockManager;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.tabs.Command;
import com.dortera.browser.ui.view.PluginUI;
import app.background.AppUtils;
import app.dialog.DeferredAction;
import hosts.HostList;
import hosts.HostMatcher;
import app.browser.store.BrowserDatabase;
import app.browser.store.OfflinePageStore;
import app.tabs.TabEntry;
import app.tabs.TabStore;
import androidx.webkit.UserAgentMetadata;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewCompat;
import features.FeatureFlags;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class DorteraWebView extends WebView {

    /**
     * Field initializers run right after super(context), so app is already set when the
     * constructor body reads app.tabController.
     */
    public final BrowserActivity app = getBrowser();
    public final TabChromeClient chromeClient;
    public final androidx.appcompat.widget.a_2 cacheOptions;
    public final SurfWebViewClient pageClient;
    public final FindResultListener webClient;
    public final androidx.databinding.o_2 surfListener;
    /**
     * The platform user agent with its WebView markers stripped and whitespace collapsed; the
     * constructor only stores it and does not write it back to the settings.
     */
    public final String userAgent;
    /**
     * The last configuration orientation seen, set on attach; onConfigurationChanged compares
     * against it so that SurfTask 2 is posted only on a real rotation.
     */
    public int orientation;
    public boolean destroyed;
    /**
     * When true, scheduleSnapshot does nothing, hide skips SurfTask 5, and scheduleClose takes the
     * 3-second path that also sets finishing.
     */
    public boolean pinned;
    /**
     * Read by isExternalHost to test against the internal host list.
     */
    public String host;
    public String lastUrl;
    public final Object payload;
    public boolean incognito;
    public boolean paused;
    public boolean restored;
    public final Bundle state = new Bundle();
    public int scrollStateA;
    public int scrollStateB;
    public final Sniffer bridge;
    public final String fromCode;
    public final String pageCode;
    public String pendingTitle;
    public final BrowsingModeApplier pageSettings;
    public Bundle dialData;
    public androidx.recyclerview.widget.c_2 layoutManager;

    /**
     * Set by hide and cleared when applyCommand brings the tab forward.
     */
    public boolean toolbarsHidden;
    public final SurfToolbar surf;
    public PageHint pendingTransport;
    /**
     * Holds BACK or EXIT once applyCommand starts closing the foreground tab; while it is
     * non-null, hide removes the view at once instead of after a delay.
     */
    public Command pendingCommand;
    /**
     * Set only on the pinned close path, and suppresses SurfTask 5 in hide.
     */
    public boolean finishing;
    /** Extras the tab was opened with ("fs": go fullscreen once the first page is done). */
    public Bundle launchExtras;

    /**
     * pageCode keys the tab in three places: the TabEntry lookup, the snapshot file
     * <pageCode>.snap and the row in the tabs table. Any payload that is neither a String nor a
     * Message loads nothing.
     */
    public DorteraWebView(SurfToolbar toolbar, Context context, String pageCode, String fromCode, Object payload) {
        super(context);
        TabEntry entry = this.app.tabController.getTab(pageCode);
        // An unknown pageCode leaves incognito false, so the tab runs in the normal profile.
        if (entry != null) {
            this.incognito = entry.incognito;
        }
        this.surf = toolbar;
        this.pageCode = pageCode;
        this.fromCode = fromCode;
        this.payload = payload;
        this.surfListener = new androidx.databinding.o_2(3, this);
        androidx.appcompat.widget.a_2 cache = new androidx.appcompat.widget.a_2();
        cache.g = new HashMap();
        cache.a = 0;
        cache.d = true;
        this.cacheOptions = cache;
        setOnTouchListener(new SurfTouchListener(0, this, toolbar));
        androidx.databinding.ObservableField profileLock = BrowserProfiles.lock;
        // Each user has two WebView profiles, suffixed i for incognito and n for normal, which
        // keeps their storage apart; for example, userId 7 in incognito gives profile "7i".
        // setProfile has to run before the view is used, so it comes before any settings or
        // loading.
        if (FeatureFlags.isSupported("MULTI_PROFILE")) {
            String profile;
            if (this.incognito) {
                profile = String.valueOf(this.app.userId) + "i";
            } else {
                profile = String.valueOf(this.app.userId) + "n";
            }
            WebViewCompat.setProfile(this, profile);
        }
        // The tab starts paused; onAttachedToWindow calls onResume when the tab is shown.
        onPause();

        applyDarkMode();

        setTag("toggle-toolbars");
        setVerticalScrollBarEnabled(false);
        // OVER_SCROLL_NEVER; clamped scrolls are still reported through onOverScrolled.
        setOverScrollMode(2);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Fixed at 100 here; applyTextZoom later replaces it with the per-host value.
        settings.setTextZoom(100);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setDisabledActionModeMenuItems(7);
        String userAgentString = settings.getUserAgentString();
        // Removes the "; wv" marker and any " Version/…" or " Build/…" token. For example,
        // "(Linux; Android 14; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/…"
        // becomes "(Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/…", and the
        // next line collapses repeated spaces.
        String replaceAll = userAgentString.replaceAll("(\\;\\s*wv|\\s*wv|wv|\\s+(Version|Build)\\/[\\w\\.]+)", "");
        this.userAgent = replaceAll.replaceAll("\\s+", " ");
        // Rebuilds the client-hint brand list so that the Android WebView brand is reported as
        // Google Chrome; other brands and every version pass through unchanged.
        if (FeatureFlags.isSupported("USER_AGENT_METADATA")) {
            UserAgentMetadata defaultUserAgentMetadata = WebSettingsCompat.getUserAgentMetadata(settings);
            ArrayList brandList = new ArrayList();
            List brands = defaultUserAgentMetadata.getBrandVersionList();
            int size = brands.size();
            int index = 0;
            // Report the WebView brand as Chrome, keeping its versions
            while (index < size) {
                UserAgentMetadata.BrandVersion next = (UserAgentMetadata.BrandVersion) brands.get(index);
                index++;
                String brand = next.getBrand();
                if (brand.equals("Android WebView")) {
                    brand = "Google Chrome";
                }
                // A blank brand or version throws out of the constructor, so the tab is never
                // created.
                if (brand.trim().isEmpty()) {
                    throw new IllegalArgumentException("Brand should not be blank.");
                }
                String fullVersion = next.getFullVersion();
                if (fullVersion.trim().isEmpty()) {
                    throw new IllegalArgumentException("FullVersion should not be blank.");
                }
                String majorVersion = next.getMajorVersion();
                if (majorVersion.trim().isEmpty()) {
                    throw new IllegalArgumentException("MajorVersion should not be blank.");
                }
                if (brand.trim().isEmpty() || majorVersion.trim().isEmpty() || fullVersion.trim().isEmpty()) {
                    throw new IllegalStateException("Brand name, major version and full version should not be null or blank.");
                }
                brandList.add(new UserAgentMetadata.BrandVersion.Builder().setBrand(brand).setMajorVersion(majorVersion).setFullVersion(fullVersion).build());
            }
            new ArrayList();
            // Only the brand list is set; the other metadata fields keep the builder defaults.
            UserAgentMetadata userAgentMetadata = new UserAgentMetadata.Builder().setBrandVersionList(brandList).build();
            WebSettingsCompat.setUserAgentMetadata(settings, userAgentMetadata);
        }
        // Both helpers are created for their side effects and are not stored here.
        new ContextMenuHook(this);
        new DownloadStarter(this);

        AdBlockManager consentTracker = this.surf.browser.consentTracker;
        // The consent tracker script is registered for every origin ("*") and runs at document
        // start in each page.
        if (FeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            Set origins = Collections.singleton("*");
            WebViewCompat.addDocumentStartJavaScript(this, consentTracker.script, origins);
        }

        // onAttachedToWindow shows or hides the toolbar banner depending on whether this
        // listener's query is null.
        this.webClient = new FindResultListener(this);
        this.pageClient = new SurfWebViewClient(this);
        // The chrome client is set up field by field: dialogs allowed, the dialog counter at zero,
        // and links back to this tab and its toolbar.
        TabChromeClient tabChromeClient = new TabChromeClient();
        tabChromeClient.pendingArgs = new HashMap();
        tabChromeClient.dialogsAllowed = true;
        tabChromeClient.dialogCount = 0;
        tabChromeClient.tab = this;
        tabChromeClient.tabManager = getSurf();
        setWebChromeClient(tabChromeClient);
        this.chromeClient = tabChromeClient;
        this.pageSettings = new BrowsingModeApplier(this);
        this.bridge = new Sniffer(this);
        // Pages can reach these objects as window.Dortera and window.DorteraStorage, because
        // JavaScript was enabled above.
        addJavascriptInterface(new SurfJsBridge(this), "Dortera");
        addJavascriptInterface(new StorageBridge(this), "DorteraStorage");

        if (FeatureFlags.isSupported("DOCUMENT_START_SCRIPT")) {
            WebViewCompat.addDocumentStartJavaScript(this, this.surf.pageScript, Collections.singleton("*"));
        }

        // Posted, so it runs only after the constructor has returned.
        AppUtils.post(new SurfTask(this, 1));

        TabStore tabStore = this.app.tabController;
        byte[] tabCache = null;
        // The snapshot is read only when the tab directory is ready. A missing, unreadable or
        // empty file leaves tabCache null, and the tab then loads its payload instead.
        if (tabStore.dirReady) {
            File file = new File(tabStore.tabsDir, this.pageCode + ".snap");
            if (file.exists()) {
                try {
                    tabCache = com.google.android.play.core.appupdate.b_2.readFully(new FileInputStream(file)).toByteArray();
                    if (tabCache.length <= 0) {
                        tabCache = null;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // Restore the saved snapshot of this tab; a non-empty history means nothing else to load
        if (tabCache != null) {
            try {
                Bundle bundle = new Bundle();
                // The bytes are a marshalled Parcel holding a Bundle; the data position must be
                // reset to 0 after unmarshall, before readFromParcel.
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(tabCache, 0, tabCache.length);
                parcel.setDataPosition(0);
                bundle.readFromParcel(parcel);
                parcel.recycle();
                WebBackForwardList history = restoreState(bundle);
                // A restored history that is empty, or any parse failure, falls through to a fresh
                // load.
                if (history != null && history.getSize() > 0) {
                    return;
                }
            } catch (Exception ignored) {
            }
        }
        Settings$Sync sync = Settings$Sync.TAB_INIT;
        // Applied with no URL before anything loads; loadUrl below applies it again with the real
        // URL.
        this.pageSettings.applyBrowsingMode(null);
        Object tabPayload = this.payload;
        if (tabPayload instanceof String) {
            loadUrl((String) tabPayload);
        } else if (tabPayload instanceof Message) {
            Message message = (Message) tabPayload;
            this.pendingTransport = new PageHint(message);
            ((WebView.WebViewTransport) message.obj).setWebView(this);
            message.sendToTarget();
        }
    }

    /**
     * Unwraps base contexts until it reaches a BrowserActivity. A chain that ends in another
     * non-wrapper context makes the cast throw ClassCastException, while a null base context
     * yields null.
     */
    public final BrowserActivity getBrowser() {
        Context context = getContext();
        while (!(context instanceof BrowserActivity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (BrowserActivity) context;
    }

    /**
     * True while the page shows the error page of its last load.
     */
    public final boolean hasError() {
        // getUrl here is the overridden, offline-resolved address, so navigating elsewhere ends
        // the error state without clearing pendingError.
        com.google.android.gms.measurement.internal.j_2 error = this.pageClient.pendingError;
        return error != null && java.util.Objects.equals(error.g, getUrl());
    }

    /**
     * True when ads are blocked on this page.
     */
    public final boolean blockingEnabled() {
        return this.pageSettings.adsMode == 3;
    }

    /**
     * Builds the shared internal-host list with one entry on the first call. It then returns true
     * only for hosts outside that list while adsMode is 3, the same test blockingEnabled uses.
     */
    public final boolean isExternalHost() {
        HostList internalHosts = HostMatcher.internalHosts;
        if (internalHosts == null) {
            internalHosts = new HostList();
            internalHosts.add("browser.example");
            HostMatcher.internalHosts = internalHosts;
        }
        return !internalHosts.matches(this.host) && this.pageSettings.adsMode == 3;
    }

    /**
     * Marks the tab destroyed, removes its pageCode from the LinkedHashMap in tabLookup.g_2 while
     * holding that map's lock, hides it, and posts the final step. Pinned tabs get SurfTask 6
     * after 3 seconds and also set finishing; other tabs get SurfTask 7 after 10 seconds.
     */
    public final void scheduleClose() {
        this.destroyed = true;
        com.google.android.gms.internal.appset.d_2 tabLookup = this.app.tabController.tabLookup;
        synchronized (((LinkedHashMap) tabLookup.g_2)) {
            ((LinkedHashMap) tabLookup.g_2).remove(getPageCode());
        }
        // With removeNow false, the view stays attached until hide's delayed removal, unless
        // pendingCommand is set, in which case it is removed at once.
        hide(false);
        if (this.pinned) {
            this.finishing = true;
            AppUtils.postDelayed(new SurfTask(this, 6), 3000);
            return;
        }
        AppUtils.postDelayed(new SurfTask(this, 7), 10000);
    }

    /**
     * Brings this tab forward over the current foreground tab, or, when this tab is already
     * foreground, handles BACK and EXIT by closing it. In the foreground case OPEN is only logged.
     * Cases 1 and 2 hide the old tab and raise this one. Case 3 closes the old tab and keeps it
     * above this one so it can slide out. Case 4 closes it below.
     */
    public final void applyCommand(Command command) {
        SurfToolbar surfToolbar = this.surf;
        DorteraWebView dorteraWebView = surfToolbar.tab;
        boolean animate = dorteraWebView != null;
        if (dorteraWebView == this) {
            // pendingCommand is set before scheduleClose so that hide takes its immediate-removal
            // branch.
            if (command == Command.BACK || command == Command.EXIT) {
                this.pendingCommand = command;
                scheduleClose();
            }
            if (command == Command.OPEN) {
                AppUtils.logDebug("??? OMG ???", command);
                return;
            }
        } else {
            switch (TabCommandMap.$SwitchMap$com$dortera$browser$core$tabs$Command[command.ordinal()]) {
                case 1:
                    if (dorteraWebView != null) {
                        dorteraWebView.hide(false);
                        dorteraWebView.setElevation(0.0f);
                    }
                    setElevation(1.0f);
                    // Case 1 never animates, even when a previous tab exists.
                    animate = false;
                    break;
                case 2:
                    if (dorteraWebView != null) {
                        dorteraWebView.hide(false);
                        dorteraWebView.setElevation(0.0f);
                    }
                    // Slides in only when fromCode is non-null.
                    animate = this.fromCode != null;
                    setElevation(1.0f);
                    break;
                case 3:
                    if (dorteraWebView != null) {
                        dorteraWebView.scheduleClose();
                        // The closing tab stays at elevation 1, so its fade-out in the transition
                        // 3 branch draws over this view.
                        dorteraWebView.setElevation(1.0f);
                    }
                    setElevation(0.0f);
                    break;
                case 4:
                    if (dorteraWebView != null) {
                        dorteraWebView.scheduleClose();
                        dorteraWebView.setElevation(0.0f);
                    }
                    setElevation(1.0f);
                    break;
                default:
                    break;
            }
            if (this.toolbarsHidden) {
                this.toolbarsHidden = false;
            }
            boolean attachedToWindow = isAttachedToWindow();
            ViewGroup toolbarLayout = surfToolbar.toolbarLayout;
            // addView throws if the view already has a parent, so an attached view is removed
            // first; re-adding also puts it last in the layout.
            if (attachedToWindow) {
                toolbarLayout.removeView(this);
            }
            toolbarLayout.addView(this);
            // Transition 2 fades this tab in from a quarter of the root height below, over 400 ms.
            // Transition 3 fades the old tab out and drops it by the same distance, over 300 ms.
            // For example, a 2000 px root gives a 500 px offset.
            if (animate) {
                int transition = TabCommandMap.$SwitchMap$com$dortera$browser$core$tabs$Command[command.ordinal()];
                View view = surfToolbar.rootLayout;
                if (transition == 2) {
                    setAlpha(0.0f);
                    setTranslationY(((float) view.getMeasuredHeight()) / 4.0f);
                    animate().alpha(1.0f).translationY(0.0f).setDuration(400).start();
                } else if (transition == 3) {
                    // dorteraWebView is non-null here, because animate started as dorteraWebView
                    // != null and case 3 never changes it.
                    dorteraWebView.animate().alpha(0.0f).translationY(((float) view.getMeasuredHeight()) / 4.0f).setDuration(300).start();
                    return;
                }
            }
        }
    }

    public final boolean isActive() {
        // Identity comparison with SurfToolbar.tab, which is set on attach and cleared on detach.
        return equals(this.surf.tab);
    }

    public final boolean isPinnedPage() {
        OfflinePageStore offlinePageStore = this.app.ticketStore;
        // Uses super.getUrl() because the overridden getUrl passes through resolveOfflineUrl. The
        // result is true only when the raw URL is an offline URL that has an entry in the ticket
        // store's cache, checked under the cache's lock.
        String originalUrl = super.getUrl();
        if (OfflinePageStore.isOfflineUrl(originalUrl)) {
            synchronized (offlinePageStore.cache) {
                return offlinePageStore.cache.containsKey(originalUrl);
            }
        }
        return false;
    }

    public Sniffer getBridge() {
        return this.bridge;
    }

    public String getFromCode() {
        return this.fromCode;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Returns null when MUTE_AUDIO is unsupported or the query throws, so there are three possible
     * results.
     */
    public final Page$MuteMode getMute() {
        try {
            if (FeatureFlags.isSupported("MUTE_AUDIO")) {
                if (WebViewCompat.isAudioMuted(this)) {
                    return Page$MuteMode.MUTE;
                }
                return Page$MuteMode.UNMUTE;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public String getPageCode() {
        return this.pageCode;
    }

    public BrowsingModeApplier getPageSettings() {
        return this.pageSettings;
    }

    public final SurfToolbar getSurf() {
        return this.surf;
    }

    @Override
    public String getTitle() {
        String url = getUrl();
        String title = super.getTitle();
        if ("dortera://home".equals(url)) {
            return this.app.getString(R.string.menu_home);
        }
        if (title == null || title.trim().isEmpty()) {
            if (url != null) {
                try {
                    Uri parse = Uri.parse(url);
                    if ("http".equals(parse.getScheme()) || "https".equals(parse.getScheme())) {
                        url = parse.getHost() + parse.getPath();
                    }
                } catch (Exception ignored) {
                }
                title = url;
            } else {
                title = this.app.getString(R.string.word_page);
            }
        }
        return title;
    }

    @Override
    public String getUrl() {
        // Every getUrl call in this class goes through this mapping; use super.getUrl() when the
        // raw WebView address is needed.
        return this.app.ticketStore.resolveOfflineUrl(super.getUrl());
    }

    /**
     * Pinned tabs never snapshot. The home page snapshots only while it is the foreground tab, and
     * other pages always do; DeferredAction receives the home flag.
     */
    public final void scheduleSnapshot() {
        if (!this.pinned) {
            boolean equals = "dortera://home".equals(getUrl());
            if (!equals || isActive()) {
                AppUtils.post(new DeferredAction(5, this, equals));
            }
        }
    }

    /**
     * Mutes the tab and marks its toolbars hidden, then detaches it: at once when removeNow or
     * pendingCommand is set, otherwise through SurfTask 4 after one second. Tabs that are neither
     * pinned nor finishing also get SurfTask 5.
     */
    public final void hide(boolean removeNow) {
        this.toolbarsHidden = true;
        setMute(Page$MuteMode.MUTE);
        if (isAttachedToWindow()) {
            if (!removeNow && this.pendingCommand == null) {
                AppUtils.postDelayed(new SurfTask(this, 4), 1000);
            } else {
                this.surf.toolbarLayout.removeView(this);
            }
        }
        if (!this.pinned && !this.finishing) {
            AppUtils.post(new SurfTask(this, 5));
        }
    }

    public final void applyDarkMode() {
        // Skips tabs whose incognito flag differs from tabLookup.A().
        if (this.app.tabController.tabLookup.A() != this.incognito) {
            return;
        }
        int backgroundColor = this.app.themeHelper.backgroundColor;
        String darkify = this.app.configStore.getConfig("darkify-pages");
        // Darkening needs the "darkify-pages" config to be "1" and the theme background to be
        // dark; a missing config counts as "0".
        boolean equals = (darkify == null ? "0" : darkify).equals("1");
        boolean darken = true;
        if (!equals || !ThemeSwitcher.isDarkColor(backgroundColor)) {
            darken = false;
        }
        // Uses the best available API: platform algorithmic darkening from API 33, the androidx
        // feature below that, or force dark on API 29 and up. In every case the background is set
        // to the theme colour when darkening and to white otherwise.
        if (Build.VERSION.SDK_INT >= 33) {
            getSettings().setAlgorithmicDarkeningAllowed(darken);
        } else if (FeatureFlags.isSupported("ALGORITHMIC_DARKENING")) {
            WebSettings settings = getSettings();
            WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, darken);
        } else if (Build.VERSION.SDK_INT >= 29) {
            getSettings().setForceDark(darken ? 2 : 0);
        }
        setBackgroundColor(darken ? backgroundColor : Color.WHITE);
    }

    /**
     * A per-host key "ts:<host>" overrides the global "ts:*", which defaults to 100. The result is
     * clamped to 50–200, and a non-numeric value leaves 100; for example, global 120 with host 250
     * gives 200. A null url uses the current page.
     */
    public final void applyTextZoom(String url) {
        String pageHost = Uri.parse(AppUtils.buildOrigin(this.app, url == null ? getUrl() : url)).getHost();
        BrowserDatabase configStore = this.app.configStore;
        String key = "ts:" + pageHost;
        String config = this.app.configStore.getConfig("ts:*");
        if (config == null) {
            config = "100";
        }
        String hostConfig = configStore.getConfig(key);
        if (hostConfig != null) {
            config = hostConfig;
        }
        int zoom = 100;
        try {
            zoom = Math.min(Math.max(Integer.parseInt(config), 50), 200);
        } catch (Exception ignored) {
        }
        getSettings().setTextZoom(zoom);
    }

    @Override
    public final void loadUrl(String url) {
        Settings$Sync sync = Settings$Sync.TAB_INIT;
        // Browsing mode is applied for the target URL before the request starts.
        this.pageSettings.applyBrowsingMode(url);
        super.loadUrl(url);
    }

    @Override
    public final void onAttachedToWindow() {
        BrowserActivity browserActivity = this.app;
        // Paired with the removal in onDetachedFromWindow, so theme colour callbacks reach only
        // attached tabs.
        browserActivity.themeHelper.colorObservable.addOnPropertyChangedCallback(this.surfListener);
        TabStore tabStore = browserActivity.tabController;
        tabStore.selection.set(getPageCode());
        ((androidx.databinding.ObservableField) tabStore.tabLookup.d).set(this.incognito);
        SQLiteDatabase writableDatabase = tabStore.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("unix", Long.valueOf(System.currentTimeMillis()));
        writableDatabase.update("tabs", values, "code = ?", AppUtils.whereArgs(getPageCode()));
        applyDarkMode();
        super.onAttachedToWindow();
        SurfToolbar surfToolbar = this.surf;
        surfToolbar.tab = this;

        AddressBar addressBar = surfToolbar.toolbarActions;
        addressBar.securityIcon.setVisibility(4);
        addressBar.securityIcon.setImageBitmap(null);
        addressBar.updateCount(surfToolbar.tab.incognito);
        Sniffer sniffer = surfToolbar.tab.bridge;
        DorteraWebView page = sniffer.page;
        PluginUI pluginOne = page.surf.pluginButtonOne;
        Boolean isTrue = Boolean.TRUE;
        // Plugin buttons one to three follow the sniffer's video, audio and image flags; a null or
        // false flag leaves a button unhighlighted.
        pluginOne.setHighlighted(isTrue.equals(sniffer.videoFlag.get()));
        SurfToolbar pageSurf = page.surf;
        pageSurf.pluginButtonTwo.setHighlighted(isTrue.equals(sniffer.audioFlag.get()));
        boolean imageOn = isTrue.equals(sniffer.imageFlag.get());
        pageSurf.pluginButtonThree.setHighlighted(imageOn);
        if (surfToolbar.tab.webClient.query == null) {
            surfToolbar.banner.hide();
        } else {
            surfToolbar.banner.show(true);
        }
        // True whenever progress is not 100, so it stays true while the page loads.
        surfToolbar.observableTabId.set(surfToolbar.tab.getProgress() != 100);
        DorteraWebView dorteraWebView = surfToolbar.tab;
        addressBar.updateProgress(dorteraWebView, dorteraWebView.getProgress());
        addressBar.bindUrl(surfToolbar.tab, null);
        View view = surfToolbar.rootLayout;
        // If the toolbar root is INVISIBLE, as onDetachedFromWindow leaves it when no tab remains,
        // this shows it and hides clipView, reversing that step.
        if (view.getVisibility() == 4) {
            view.setVisibility(0);
            surfToolbar.browser.clipView.setVisibility(4);
        }
        addressBar.urlField.boundPage = this;
        // Clears any alpha or offset left behind by applyCommand's animations.
        setAlpha(1.0f);
        setTranslationY(0.0f);
        onResume();
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // MATCH_PARENT in both dimensions; the layout params exist because the view now has a
        // parent.
        layoutParams.width = -1;
        layoutParams.height = -1;
        setLayoutParams(layoutParams);
        Settings$Sync sync = Settings$Sync.TAB_INIT;
        this.pageSettings.applyBrowsingMode(getUrl());
        this.orientation = browserActivity.getResources().getConfiguration().orientation;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the foreground tab tracks orientation; a background tab picks it up again on its
        // next attach.
        if (isActive()) {
            if (this.orientation != newConfig.orientation) {
                AppUtils.post(new SurfTask(this, 2));
            }
            this.orientation = newConfig.orientation;
        }
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // Adds fixed IME option bits to every input. In incognito one more bit is set; otherwise
        // that same bit is cleared, since -16777217 is its complement.
        editorInfo.imeOptions = editorInfo.imeOptions | 301989888;
        if (this.incognito) {
            editorInfo.imeOptions |= 16777216;
        } else {
            editorInfo.imeOptions &= -16777217;
        }
        return connection;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        this.app.themeHelper.colorObservable.removeOnPropertyChangedCallback(this.surfListener);
        SurfToolbar surfToolbar = this.surf;
        // Clears the foreground pointer only if it still points here, because another tab may
        // already have attached.
        if (surfToolbar.tab == this) {
            surfToolbar.tab = null;
        }
        // With no tab left, the selection is cleared, the toolbar root is made INVISIBLE and
        // clipView is shown.
        if (this.surf.tab == null) {
            this.surf.browser.tabController.selection.set(null);
            this.surf.rootLayout.setVisibility(4);
            this.surf.browser.clipView.setVisibility(0);
        }
        onPause();
        setMute(Page$MuteMode.MUTE);
    }

    @Override
    public final void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        SurfToolbar surfToolbar = this.surf;
        if (clampedX) {
            System.currentTimeMillis();
        }
        // Only vertical clamping stamps lastOverScroll with the current time.
        if (clampedY) {
            surfToolbar.scrollState.lastOverScroll = System.currentTimeMillis();
        }
    }

    @Override
    public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // Scrolls of background tabs are ignored.
        if (isActive()) {
            this.surf.scrollState.lastTapTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Resizes of background tabs are ignored.
        if (isActive()) {
            this.surf.tabListModel.d();
        }
    }

    @Override
    public final void reload() {
        super.reload();
        // SurfTask 3 follows only reloads of the home page.
        if ("dortera://home".equals(getUrl())) {
            AppUtils.post(new SurfTask(this, 3));
        }
    }

    public void setDialData(Bundle bundle) {
        this.dialData = bundle;
    }

    public final void setMute(Page$MuteMode mode) {
        try {
            if (FeatureFlags.isSupported("MUTE_AUDIO")) {
                // Does nothing when MUTE_AUDIO is unsupported or the call throws; any mode other
                // than MUTE unmutes.
                WebViewCompat.setAudioMuted(this, mode == Page$MuteMode.MUTE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // Wraps the selection callback in ContentActionCallback only when DOCUMENT_START_SCRIPT is
        // supported; otherwise the page's callback is passed on unchanged.
        return super.startActionMode(FeatureFlags.isSupported("DOCUMENT_START_SCRIPT") ? new ContentActionCallback(this.app, this, callback) : callback, type);
    }

    @Override
    public final String toString() {
        String side;
        if (isActive()) {
            side = "FG";
        } else {
            side = "BG";
        }
        String mode = "N";
        if (this.incognito) {
            mode = "I";
        }
        String pageCode = getPageCode();
        String url = getUrl();
        StringBuilder sb = new StringBuilder();
        sb.append("<");
        sb.append(side);
        sb.append("-");
        sb.append(mode);
        sb.append("-Page> @@@ ");
        sb.append(pageCode);
        sb.append(" $$$ ");
        sb.append(url);
        return sb.toString();
    }

    /** Reloads the page only when it is the home page (its tiles are rebuilt) (tab panel). */
    public final void reloadIfHome() {
        if ("dortera://home".equals(getUrl())) {
            // This is the overridden reload, so it also posts SurfTask 3.
            reload();
        }
    }
}
