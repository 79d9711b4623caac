package com.dortera.browser.core.surf;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableField;

import app.core.TaggedHolder;

import com.dortera.browser.R;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.ThemeSwitcher;
import com.dortera.browser.core.WebViewTask;
import com.dortera.browser.ui.view.PluginUI;
import com.google.android.gms.internal.ads.Ne;
import com.google.android.gms.internal.ads.a7;

/**
 * The browser screen of one window (BrowserActivity.tabManager). It puts the surf layout into the
 * activity and owns what the tabs share: the container their WebViews are added to (toolbarLayout),
 * the active tab, the address bar, the bars' gestures, the pull-down and bottom shortcut bars, the
 * find banner, the tab strip, the plugin buttons and the profile's WebView stores (TaggedHolder
 * kind 13: the normal and incognito cookie, geolocation and storage sets, each with its session).
 */
public final class SurfToolbar {

    public final BrowserActivity browser;
    /** The inflated surf layout; every toolbar view is looked up in it. */
    public final ViewGroup rootLayout;
    /** Holds the WebView of the shown tab; it slides with the bars (GestureController.navBar). */
    public final ViewGroup toolbarLayout;
    /** The tab on screen, set and cleared by DorteraWebView when it is attached or detached. */
    public DorteraWebView tab;
    /** Code of the tab shown when the window stopped; onStart shows it again. */
    public String pendingCode;
    /** Set by the first startSession, so the startup work runs once. */
    public boolean started;
    /** The WebView's Chrome version ("120.0.6099.43") and its major number, read from the UA. */
    public String version;
    public int majorVersion;
    /** True while the active tab loads (progress below 100). */
    public final ObservableField<Boolean> observableTabId = new ObservableField<>();
    /** The same loading state as the options panel reads it (app.state, its observers). */
    public final PageLoadState app = new PageLoadState(observableTabId);
    /** The window's tabs store (tabController); save() keeps the active tab's page. */
    public final app.tabs.TabStore store;
    /** Document-start script added to every tab. */
    public final String pageScript;
    public final SurfAdapter fontMatcher;
    public final SurfAdapter plugins;
    public final TaggedHolder storage;
    public final AddressBar toolbarActions;
    public final GestureController scrollState;
    public final ShortcutBar promptCallback;
    public final NavBarController navigationHandler;
    public final SurfBanner banner;
    public final ToolbarMarginListener marginListener;
    public final Ne tabListModel;
    public final a7 navigationBridge;
    public final PluginUI pluginButtonOne;
    public final PluginUI pluginButtonTwo;
    public final PluginUI pluginButtonThree;

    public SurfToolbar(BrowserActivity browser) {
        this.browser = browser;
        this.store = browser.tabController;
        ViewGroup host = (ViewGroup) browser.findViewById(R.id.rootView);
        this.rootLayout = (ViewGroup) ThemeSwitcher.inflate(browser, R.layout.surf, host, false);
        host.addView(this.rootLayout, 0);
        this.toolbarLayout = (ViewGroup) this.rootLayout.findViewById(R.id.navigationBar);
        // Hidden until a tab is attached; the spacer stands in for it meanwhile.
        this.rootLayout.setVisibility(View.INVISIBLE);
        this.pageScript = com.google.android.play.core.appupdate.b_2.readText(browser.getResources().openRawResource(R.raw.surf));
        this.fontMatcher = new SurfAdapter();
        this.plugins = new SurfAdapter(this);
        this.storage = new TaggedHolder(this);
        this.marginListener = new ToolbarMarginListener(this);
        this.navigationBridge = new a7(this);
        this.pluginButtonOne = (PluginUI) this.rootLayout.findViewById(R.id.pluginVideo);
        this.pluginButtonTwo = (PluginUI) this.rootLayout.findViewById(R.id.pluginAudio);
        this.pluginButtonThree = (PluginUI) this.rootLayout.findViewById(R.id.pluginImage);
        this.toolbarActions = new AddressBar(this);
        this.scrollState = new GestureController(this);
        this.promptCallback = new ShortcutBar(this);
        this.navigationHandler = new NavBarController(this);
        this.banner = new SurfBanner(this);
        this.tabListModel = new Ne(this);
        // The Chrome version is read from a WebView's user agent.
        new WebViewTask(this, browser);

        this.pluginButtonOne.setOnClickListener(new ActionClickListener(this, 3));
        this.pluginButtonTwo.setOnClickListener(new ActionClickListener(this, 4));
        this.pluginButtonThree.setOnClickListener(new ActionClickListener(this, 4));
        this.toolbarActions.readerBar.setOnClickListener(new ActionClickListener(this, 5));
        this.toolbarActions.titleText.setOnClickListener(new ActionClickListener(this, 6));
        this.toolbarActions.titleText.setOnLongClickListener(new UrlLongClickListener(this));
        this.toolbarActions.pageIcon.setOnClickListener(new ActionClickListener(this, 7));
        this.rootLayout.findViewById(R.id.lay_vpn).setOnClickListener(new ActionClickListener(this, 2));

        // Network back, VPN up and the hide-bars flag each re-check the page or the bars.
        browser.speedrunController.networkState.addOnPropertyChangedCallback(new PropertyCallback(this, 0));
        browser.vpnController.listeners.addOnPropertyChangedCallback(new PropertyCallback(this, 1));
        browser.observableFlags.addOnPropertyChangedCallback(new PropertyCallback(this, 2));
    }
}
