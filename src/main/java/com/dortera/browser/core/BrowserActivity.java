/*
 * Runs one browser window for one profile. onCreate reads the profile id from the launch intent,
 * registers the window in BrowserProfiles.browsers, builds the stores, controllers and helpers,
 * copies them into the alias fields other classes read, and then wires up insets, the ad
 * placement, timers and back handling. onStart and onStop come in pairs: they register and
 * unregister the network receiver, hide and restore the current page, add to the foreground and
 * VPN time totals, and update the session counter. onStop also sends a usage report when consent
 * is stored. onResume can lead to requestUnlock, which shows the passcode or calls startSession.
 * The first startSession opens the intent's URL, the last page or the home page. onDestroy removes
 * the window from the registry and stops what onCreate started.
 */
package com.dortera.browser.core;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.webkit.CookieManager;

import androidx.lifecycle.google;
import androidx.webkit.ProfileStore;

import app.state.FlagResolver;
import app.ads.AdGate;
import app.ads.AdManager;
import app.ads.AdPlacement;
import app.ads.ScheduledTask;
import app.ui.ExitFullScreenListener;
import app.ads.PurchaseManager;
import billing.PurchaseStore;
import app.bridge2.BridgeHandler;
import callback.Callbacks;
import app.dialog.ClickDispatcher;
import color.ColorUtil;
import com.caverock.androidsvg.SVG;
import com.google.android.gms.internal.ads.Ib;
import com.google.android.gms.internal.ads.In;
import com.google.android.gms.internal.measurement.F2_2;
import com.google.android.gms.internal.measurement.I2_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.firebase.InitX;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dortera.browser.R;
import com.dortera.browser.core.bridge.ServiceBinder;
import com.dortera.browser.core.bridge.SpeedRunBinder;
import com.dortera.browser.core.bridge.VPNBinder;
import com.dortera.browser.core.surf.SniffPreview;
import com.dortera.browser.core.surf.NavBarController;
import com.dortera.browser.core.surf.DorteraWebView;
import com.dortera.browser.core.surf.SurfBanner;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.surf.PauseTimersHelper;
import com.dortera.browser.core.surf.AssistTask;
import com.dortera.browser.core.tabs.Command;
import com.dortera.browser.interfaces.Debug;
import com.dortera.browser.speedrun.NetworkMonitor;
import com.dortera.browser.speedrun.SpeedRunManager;
import com.dortera.browser.speedrun.ActionReceiver;
import com.dortera.browser.speedrun.libs.Data$Mode;
import com.dortera.browser.ui.sheet.ProfileSheet;
import com.dortera.browser.ui.space.SpacePanel;
import com.dortera.browser.ui.view.ExitFullScreen;
import com.dortera.browser.ui.view.Passcode;
import com.dortera.browser.ui.view.Dortera;
import com.dortera.browser.ui.view.Undo;
import com.dortera.browser.vpn.VpnController;
import androidx.core.view.ViewCompat;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import features.FeatureFlags;
import app.runner.TaskRunnable;
import limit.RateLimiter;
import nav.Navigator;
import net.JsonBuilder;
import net.JsonMap;
import app.netx.proxy.NetXServer;
import app.webkit.compat.ActionDispatcher;
import app.browser.net.RequestBuilder;
import stats.StatsTracker;
import app.browser.store.BrowserDatabase;
import app.browser.store.BrowserDb;
import app.browser.store.HistoryDb;
import app.browser.store.OfflinePageStore;
import app.browser.store.SpeedrunDatabase;
import app.browser.store.StoredItem;
import app.tabs.BundleHolder;
import app.tabs.SortComparator;
import app.tabs.TabStore;
import tasks.DeferredTask;
import theme.ThemeStyle;
import app.background.AppUtils;
import app.background.AsciiConstants;
import app.background.CookieSettings;
import app.background.ResponseData;
import app.web.WebViewHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.channels.Selector;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Its fields are public because the helper classes get this activity in their constructors and
 * read its collaborators directly. Many fields are aliases that onCreate assigns once. Replacing a
 * primary field later does not update its aliases.
 */
public abstract class BrowserActivity extends androidx.appcompat.app.AppCompatActivity {
    public BrowserDatabase configStore;
    public BrowserDb browserDb;
    public TabStore tabController;
    public com.google.android.gms.measurement.internal.j_2 defaultBrowserRole;
    public PurchaseStore purchaseStore;
    public OfflinePageStore ticketStore;
    public HistoryDb historyStore;
    /** Favicons of the visited hosts (favicons.db); Favicon views register in its favicons set. */
    public app.tasks.FaviconCache faviconCache;
    public BrowserDatabase sdStore;
    public BrowserDatabase bookmarksStore;
    public In pageHelper;
    public RequestBuilder adsLoader;
    public BrowserDb lockStore;
    public AdManager adsController;
    public Navigator navigator;
    public CookieSettings cookieHolder;
    public ContentBlocker menuHelper;
    public SpeedrunDatabase browsersDb;
    public VpnController vpnController;
    public SpeedRunManager speedrunController;
    public StatsTracker statsTracker;
    public com.google.android.gms.internal.appset.d_2 pollingHelper;
    public SpeedrunDatabase sessionDb;
    public ThemeStyle themeStyle;
    public ProfileSheet bottomSheet;
    public BackgroundColorSpan highlightSpan;
    public ExitFullScreen exitFullscreenButton;
    public View clipView;
    public EventTracker analyticsClient;
    public RequestBuilder requestBuilder;
    public Ib networkReceiver;
    /**
     * Set by startSession. onStop writes this profile's browsers.db "unix" time only once this is
     * true.
     */
    public boolean sessionOpened;
    /**
     * While this is false, requestUnlock always shows the passcode for a locked profile type.
     */
    public boolean wasUnlocked;
    /**
     * Set in onStart and reset to 0 in onStop after its span is added to totalForegroundMs.
     * onResume treats a value less than 1000 ms old as a resume that directly follows onStart.
     */
    public long resumedAt;
    /**
     * Sum of the onStart-to-onStop spans in milliseconds. The usage report sends it as whole
     * seconds under time.app.
     */
    public long totalForegroundMs;
    /**
     * Set when the window stops. requestUnlock asks for the passcode again once more than 60000 ms
     * have passed since then.
     */
    public long lastUnlockTime;
    public Context baseContext;
    public Intent launchIntent;
    public AdManager adManager;
    public Integer fontScaleLevel;
    public FragmentRegistry fragmentNav;
    public Drawable background;
    public SheetNavigator surfaceHelper;
    public ScheduledExecutorService scheduler;
    public SurfToolbar tabManager;
    /**
     * The launch intent's "user" extra, or 0 if it is absent. It is this window's key in
     * BrowserProfiles.browsers and in browsers.db, and applyTaskIcon skips id 0.
     */
    public long userId;
    public long lastStartTime;
    /**
     * True between onStart and onStop.
     */
    public boolean inForeground;
    public FirebaseAnalytics analytics;
    /**
     * True between onResume and onPause. Each window's onStop reads this flag on every registered
     * window to decide whether any window is still in front.
     */
    public boolean resumed;
    public androidx.room.g delayedTask;
    public ThemeSwitcher themeHelper;
    /** The media preview sheet's state: the address its page reported (SurfAdapter's preview message). */
    public final SniffPreview preview = new SniffPreview();
    public ResponseData backHandler;
    public AppUtils utils;
    public SpacePanel spaceManager;
    public PurchaseManager menuController;
    public androidx.room.g sessionTask;
    public AdBlockManager consentTracker;
    public PipHelper pipHelper;
    /**
     * Wall-clock milliseconds when the activity object was built. sessionId reuses this value.
     */
    public final long createdAt = System.currentTimeMillis();
    /**
     * Holds this profile's StoredItem. profile() reads it and applyTaskIcon replaces it.
     */
    public final androidx.databinding.ObservableField currentUser = new androidx.databinding.ObservableField();
    public final androidx.databinding.ObservableField userState = new androidx.databinding.ObservableField();
    /** The hide-bars flag; observableFlags is the name the surf classes read it by. */
    public final androidx.databinding.ObservableField observableFlags = userState;
    // Other names the surf and download classes use for the same objects (set in onCreate):
    // consentHelper/taskQueue = adsLoader (permission helper); downloadStore/permissionStore/permissions =
    // lockStore (site permissions); searchStore = ticketStore; historyDb = historyStore;
    // toaster/appUtils = utils; settingsStore/settings = configStore; pageTracker/assistant =
    // menuHelper (feature tips); homeSheets = sessionTask; sheetNavigator = surfaceHelper;
    // appStore = sdStore (the home page's speed dials); adBlocker = consentTracker; vpnState =
    // vpnController; navBar = the space panel's input field.
    public RequestBuilder consentHelper, taskQueue;
    public BrowserDb downloadStore, permissionStore, permissions;
    public OfflinePageStore searchStore;
    public HistoryDb historyDb;
    public AppUtils toaster, appUtils;
    public BrowserDatabase settingsStore, settings, appStore;
    public ContentBlocker pageTracker, assistant;
    public androidx.room.g homeSheets;
    public SheetNavigator sheetNavigator;
    public AdBlockManager adBlocker;
    public VpnController vpnState;
    // torrents = adsLoader (the permission helper: submit(BrowserTab) asks for storage);
    // messages = utils; sheets = surfaceHelper; set in onCreate. layoutConfig is the window with
    // its bar settings (state.mode 0 = the content follows the keyboard), imeObserver whether the
    // keyboard is shown; both are kept by the insets listener (BridgeHandler kind 20).
    public RequestBuilder torrents;
    public AppUtils messages;
    public SheetNavigator sheets;
    public WindowHolder layoutConfig;
    public final ImeObserver imeObserver = new ImeObserver();
    public com.dortera.browser.ui.view.Editor navBar;
    /** Identifies this window's browsing session in the history (its creation time). */
    public final long sessionId = createdAt;
    /** The error page and the device line of the page API (SurfJsBridge). */
    public final com.dortera.browser.core.surf.ErrorPages errorPages = new com.dortera.browser.core.surf.ErrorPages();
    public final com.dortera.browser.core.surf.DeviceInfo deviceInfo = new com.dortera.browser.core.surf.DeviceInfo();
    /**
     * Handed to RatingEventTask kind 1 each time the window gains focus.
     */
    public final ArrayList focusCallbacks = new ArrayList<>();
    // More names the ui classes use for the same objects (set in onCreate): db = tabController;
    // prefs = sessionDb (global.db settings); focusListeners = focusCallbacks; pageStore =
    // ticketStore; faviconLoader/imageLoader = faviconCache; speedRunController = speedrunController;
    // assist = menuHelper (feature tips); siteDb = lockStore (site permissions); fullscreen =
    // backHandler; power = adManager. pictureCache is the pic.db cache of the profile-icon grids;
    // defaultBrowser the default-browser role.
    public final ArrayList focusListeners = focusCallbacks;
    public TabStore db;
    public SpeedrunDatabase prefs;
    public OfflinePageStore pageStore;
    public app.tasks.FaviconCache faviconLoader, imageLoader;
    public SpeedRunManager speedRunController;
    public ContentBlocker assist;
    public BrowserDb siteDb;
    public ResponseData fullscreen;
    public AdManager power;
    public app.tasks.PictureCache pictureCache;
    public DefaultBrowser defaultBrowser;
    /**
     * Handed to RatingEventTask kind 2 on each onStart.
     */
    public final ArrayList startCallbacks = new ArrayList<>();
    /**
     * Starts at -1 so the first saveSessionCounters call never matches the stored size.
     * startSession offers a rating prompt only when this is at least 3.
     */
    public long sessionCount = -1L;
    /** Task id of the launch intent's "speedrun" extra (-1 = none), read by IntentTask. */
    public int speedrunId = -1;
    /**
     * Created in onCreate to run ScheduledTask kind 2 every 10 s after a 1 s delay. onDestroy
     * cancels it.
     */
    private Timer taskTimer;
    /**
     * Runs the analytics ScheduledTask kind 1 every 60 s after a 1 s delay. onDestroy cancels it.
     */
    private Timer statsTimer;

    /**
     * Only acts when the root background, cached after setContentView, is a LayerDrawable with a
     * GradientDrawable under R.id.active. That layer gets the theme background blended with white
     * when the color is dark and with black otherwise. Before setContentView the background is
     * null and the call does nothing.
     */
    public final void updateLayerColor() {
        Drawable drawable = this.background;
        if (drawable instanceof LayerDrawable) {
            int color = themeHelper.backgroundColor;
            Drawable one = ((LayerDrawable) drawable).findDrawableByLayerId(R.id.active);
            if (one instanceof GradientDrawable) {
                ((GradientDrawable) one).setColor(ColorUtil.blend(color, ThemeSwitcher.isDarkColor(color) ? Color.WHITE : Color.BLACK));
            }
        }
    }

    /**
     * Synchronized because several windows share the sess.size and sess.unix rows. Timestamps come
     * from AppUtils.now(), which the 1800 (30 minutes) and 86400-per-day constants show is in
     * seconds. Example: stored size 4, unix 1000, now 3000 and sessionCount -1. Then 4 != -1 and
     * 1000 < 1200, so size becomes 5. Once sessionCount equals the stored size, this window's
     * later calls only refresh the timestamp unless another window has changed the size.
     */
    public final synchronized void saveSessionCounters() {
        long size = sessionDb.getLong(0, "sess.size");
        long unix = sessionDb.getLong(0, "sess.unix");
        // A new session starts after 30 minutes without activity.
        if (sessionCount != size && unix < AppUtils.now() - 1800L) {
            size += 1L;
        }
        // Cached for the rating check in startSession and the "sess" field of the usage report.
        sessionCount = size;
        sessionDb.put("sess.size", String.valueOf(size));
        // Every call rewrites the time, so any start or stop pushes the 30-minute gap forward.
        long now = AppUtils.now();
        sessionDb.put("sess.unix", String.valueOf(now));
    }

    /**
     * Sets the recents entry to the profile's name and its SVG icon rendered at 512x512, and takes
     * the entry's color from pixel (1,1). currentUser is updated first, so profile() returns item.
     * userId 0 is skipped, and any failure leaves the entry unchanged.
     */
    public final void applyTaskIcon(StoredItem item) {
        currentUser.set(item);
        if (userId != 0L) {
            androidx.databinding.ObservableField state = BrowserProfiles.lock;
            try {
                byte[] icon = profile().icon;
                if (icon != null) {
                    String str = new String(icon);
                    Picture picture = SVG.getFromInputStream(new ByteArrayInputStream(str.getBytes())).renderToPicture();
                    Bitmap bmp = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                    new Canvas(bmp).drawPicture(picture, new Rect(0, 0, 512, 512));
                    setTaskDescription(new ActivityManager.TaskDescription(profile().title, bmp, bmp.getPixel(1, 1)));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Casts the same rootView that getRootLayout returns.
     */
    public final Dortera getDorteraView() {
        return (Dortera) findViewById(R.id.rootView);
    }

    @Override
    public final void attachBaseContext(Context base) {
        this.baseContext = base;
        Configuration configuration = base.getResources().getConfiguration();
        Integer fontScale = ThemeSwitcher.readUiScaling(base);
        if (fontScale == null) {
            fontScale = 0;
        }
        if (configuration.fontScale == 1.0F) {
            configuration.fontScale *= (fontScale * 0.05F + 1.06F);
            configuration.densityDpi *= (fontScale * 0.05F + 1.06F);
        }
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        final Integer darkTheme = utils.getThemeColor(tabController.tabLookup.A());
        themeHelper.apply(darkTheme, this);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        android.support.v4.media.session.a_2.C();
        launchIntent = getIntent();
        if (Debug.PROCESS_IDS.debug()) {
            AppUtils.log("Browser Process", android.os.Process.myPid());
        }
        sessionDb = new SpeedrunDatabase(getApplicationContext(), 1);
        userId = launchIntent.getLongExtra("user", 0L);
        HashMap browsers = BrowserProfiles.browsers;
        // Locked as in onDestroy, because every window shares this map.
        synchronized (browsers) {
            browsers.put(userId, this);
        }
        browsersDb = new SpeedrunDatabase(getApplicationContext(), "browsers.db", null, 2, 0);
        currentUser.set(browsersDb.getBrowser(userId));
        StoredItem user = (StoredItem) currentUser.get();
        // With no browsers.db row for this id there is nothing to show. super.onCreate must still
        // be called before returning, and finishAndRemoveTask also drops the recents entry.
        if (user == null) {
            super.onCreate(bundle);
            finishAndRemoveTask();
            return;
        }
        scheduler = Executors.newScheduledThreadPool(1);
        configStore = new BrowserDatabase(this, "config", 1, 1);
        fragmentNav = new FragmentRegistry(this);
        surfaceHelper = new SheetNavigator(this);
        statsTracker = new StatsTracker(this);
        // null rather than bundle, so the system does not recreate fragments from a previous
        // process.
        super.onCreate(null);

        // Edge-to-edge system bars.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        int darkScrim = EdgeToEdge.getDefaultDarkScrim();
        int lightScrim = EdgeToEdge.getDefaultLightScrim();
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim);
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);
        Window window = getWindow();
        // The navigation bar contrast call is made only on API 29 and above.
        if (Build.VERSION.SDK_INT >= 29) {
            BrowserRoleHelper.disableNavigationBarContrast(getWindow());
        }
        applyTaskIcon(user);
        this.analytics = FirebaseAnalytics.getInstance(this);
        new Callbacks(21);
        Q2_2 collection = analytics.a;
        collection.c(new I2_2(collection, Boolean.TRUE));
        this.utils = new AppUtils(this);
        (this.themeHelper = new ThemeSwitcher(this)).apply(utils.isDark(false), this);
        setContentView(R.layout.activity_browser);
        // Cached for updateLayerColor, which recolors a layer of this drawable.
        background = findViewById(R.id.rootView).getBackground();
        updateLayerColor();
        View root = findViewById(R.id.rootView);
        BridgeHandler insetsHandler = new BridgeHandler(20, this);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsHandler);
        // Parsed once from the config "vanish" entry. The result is used both for the profile
        // reset below and for clearData after the tabs are restored.
        final ArrayList flags = android.support.v4.media.session.a_2.parseVanishCommands(configStore.read("vanish"));
        // Only on a fresh start (no saved bundle) with multi-profile WebView support. On RESET
        // both the userId+"n" and userId+"i" profiles are deleted, for example "7n" and "7i" for
        // user 7. When ProfileStore throws, BrowserProfiles.clearProfile is used instead. Without
        // RESET only the "i" profile is cleared.
        if (FeatureFlags.isSupported("MULTI_PROFILE") && bundle == null) {
            if (flags.contains(Vanish$Command.RESET)) {
                final ProfileStore store = ProfileStore.getInstance();
                try {
                    store.deleteProfile(userId + "n");
                } catch (Exception e) {
                    BrowserProfiles.clearProfile(this, userId + "n");
                }
                try {
                    store.deleteProfile(userId + "i");
                } catch (Exception e) {
                    BrowserProfiles.clearProfile(this, userId + "i");
                }
            } else {
                BrowserProfiles.clearProfile(this, userId + "i");
            }
        }
        highlightSpan = new BackgroundColorSpan(themeHelper.resolveColor(R.color.highlightYellow));
        vpnController = new VpnController(this);
        speedrunController = new SpeedRunManager(this);
        themeStyle = ThemeStyle.instance;
        analyticsClient = new EventTracker(this);
        tabController = new TabStore(this);
        tabManager = new SurfToolbar(this);
        this.sessionTask = new androidx.room.g(this, 26);
        this.pollingHelper = new com.google.android.gms.internal.appset.d_2(this, 7);
        // Initial state -1 for the handler that handleBackPress asks isFullscreen. It is also
        // aliased as fullscreen.
        ResponseData responseData = new ResponseData();
        responseData.state = -1;
        responseData.activity = this;
        backHandler = responseData;
        spaceManager = new SpacePanel(this);
        defaultBrowserRole = new com.google.android.gms.measurement.internal.j_2(this);
        adsLoader = new RequestBuilder(this, 8);
        lockStore = new BrowserDb(this, 1);
        navigator = new Navigator(this);
        cookieHolder = new CookieSettings(this);
        menuHelper = new ContentBlocker(this);
        networkReceiver = new Ib(this);
        pipHelper = new PipHelper(this);
        consentTracker = new AdBlockManager(this);
        requestBuilder = new RequestBuilder(this, 5);
        delayedTask = new androidx.room.g(this, 29);
        menuController = new PurchaseManager(this);
        sdStore = new BrowserDatabase(this, "sd", 2, 2);
        historyStore = new HistoryDb(this);
        faviconCache = new app.tasks.FaviconCache(this);
        browserDb = new BrowserDb(this, 0);
        purchaseStore = new PurchaseStore(this);
        ticketStore = new OfflinePageStore(this);
        bookmarksStore = new BrowserDatabase(this, "bookmarks", 2, 0);
        pageHelper = new In(this);
        // Aliases for classes that use other field names. They are copied once, so they only point
        // at the objects built above.
        consentHelper = taskQueue = adsLoader;
        downloadStore = permissionStore = permissions = lockStore;
        searchStore = ticketStore;
        historyDb = historyStore;
        toaster = appUtils = utils;
        settingsStore = settings = configStore;
        appStore = sdStore;
        pageTracker = assistant = menuHelper;
        homeSheets = sessionTask;
        sheetNavigator = surfaceHelper;
        adBlocker = consentTracker;
        vpnState = vpnController;
        torrents = adsLoader;
        messages = utils;
        sheets = surfaceHelper;
        layoutConfig = new WindowHolder(getWindow());
        // Read from spaceManager, which must already be constructed.
        navBar = spaceManager.editor;
        db = tabController;
        prefs = sessionDb;
        pageStore = ticketStore;
        faviconLoader = imageLoader = faviconCache;
        speedRunController = speedrunController;
        assist = menuHelper;
        siteDb = lockStore;
        fullscreen = backHandler;
        pictureCache = new app.tasks.PictureCache(this);
        defaultBrowser = new DefaultBrowser(this);
        String deviceId = analyticsClient.deviceId;
        Q2_2 deviceCollection = analytics.a;
        deviceCollection.c(new F2_2(deviceCollection, "device", deviceId));
        String propertyKey = AsciiConstants.userPropertyKey;
        // The user property value is "none" unless WebViewHelper finds an install id.
        String propertyValue = WebViewHelper.hasInstallId(this) ? AsciiConstants.userPropertyValue : "none";
        Q2_2 propertyCollection = analytics.a;
        propertyCollection.c(new F2_2(propertyCollection, propertyKey, propertyValue));

        // The ad unit can be overridden by a "vpn.ad" file: "<normal|interstitial> <unit id>" or "none".
        AdManager manager = new AdManager(0);
        manager.activity = this;
        File file = new File(getFilesDir(), "vpn.ad");
        // Anchored at both ends, so the whole file content apart from surrounding whitespace must
        // be one directive. Example: "interstitial ca-app-pub-123/456\n" gives type "interstitial"
        // and unit "ca-app-pub-123/456".
        Matcher matcher = Pattern.compile("^\\s*(normal|interstitial)\\s+(ca\\-app\\-pub\\-[0-9]+\\/[0-9]+)\\s*$")
                .matcher("");
        boolean exists = file.exists();
        AdPlacement adUnit = null;
        String content;
        if (exists) {
            try {
                content = com.google.android.play.core.appupdate.b_2.readText(new FileInputStream(file));
            } catch (Exception e) {
                content = null;
            }
        } else {
            content = null;
        }
        // Three outcomes. A matching directive gives that placement. Content that is exactly
        // "none" leaves adUnit null. A missing, unreadable or unmatched file falls through to the
        // default "normal" placement. AdGate receives whichever of these results.
        parse: {
            if (content != null) {
                synchronized (matcher) {
                    if (matcher.reset(content).find()) {
                        String type = matcher.group(1);
                        String unitId = matcher.group(2);
                        if (type != null && unitId != null) {
                            adUnit = new AdPlacement(type, unitId);
                            break parse;
                        }
                    } else if ("none".equals(content)) {
                        break parse;
                    }
                }
            }
            adUnit = new AdPlacement("normal", "ca-app-pub-0000000000000000/0000000000");
        }
        // AdGate is given the manager and the placement, and the manager is published under three
        // names: adManager, adsController and power.
        manager.queue = new AdGate(manager, adUnit);
        adManager = manager;
        adsController = manager;
        power = manager;
        exitFullscreenButton = (ExitFullScreen) findViewById(R.id.exitFullscreen);
        // Same fresh-start guard as the profile reset. This profile's speedrun rows with inco = 1
        // whose mode is neither CREATED nor DELETED are marked DELETED, and their "last" column is
        // set to now.
        if (FeatureFlags.isSupported("MULTI_PROFILE") && bundle == null) {
            TabStore store = tabController;
            store.tabs.restore(store.collect(true), false);
            SQLiteOpenHelper helper = speedrunController.database;
            Object[] args = new Object[3];
            long id = userId;
            ContentValues values = new ContentValues();
            google.putBoolean(this);
            values.put("last", Long.valueOf(AppUtils.now()));
            Data$Mode mode = Data$Mode.DELETED;
            values.put("mode", Integer.valueOf(mode.ordinal()));
            SQLiteDatabase db = helper.getWritableDatabase();
            args[0] = id;
            args[1] = Data$Mode.CREATED.ordinal();
            args[2] = mode.ordinal();
            db.update("speedrun", values, "inco = 1 AND user = ? AND mode != ? AND mode != ?",
                    AppUtils.toArgs(args));
        }
        android.support.v4.media.session.a_2.clearData(this, flags, false);
        clipView = findViewById(R.id.controlsSpacer);
        // Clips the controls spacer to its outline; its clicks go to ClickDispatcher kind 15.
        clipView.setClipToOutline(true);
        clipView.setOnClickListener(new ClickDispatcher(15, this));
        // A saved bundle means the system recreated the window. That state was dropped at
        // super.onCreate(null), so the event is reported.
        if (bundle != null) {
            analyticsClient.report("bug", null, new androidx.room.g(21, "bug", "SAVE_STATE"));
        }
        taskTimer = new Timer();
        taskTimer.schedule(new ScheduledTask(2, this), 1000L, 10_000L);
        sessionTask.s();
        statsTimer = new Timer();
        statsTimer.schedule(new ScheduledTask(1, analyticsClient), 1000L, 60_000L);
        // A setup failure is ignored so the window still opens.
        try {
            BrowserProfiles.setup(this);
        } catch (Exception ignored) {
        }
        vpnController.listeners.addOnPropertyChangedCallback(new androidx.databinding.o_2(1, this));
        // Registered with this activity as the lifecycle owner, so the dispatcher drops it when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new androidx.fragment.app.F_2(this));
    }

    @Override
    public final void onDestroy() {
        HashMap browsers = BrowserProfiles.browsers;
        synchronized (browsers) {
            browsers.remove(Long.valueOf(userId));
        }
        SurfToolbar surf = this.tabManager;
        if (surf != null) {
            ((CookieManager) ((CookieSettings) surf.storage.third).cookieManager).flush();
        }
        com.google.android.gms.internal.appset.d_2 polling = pollingHelper;
        if (polling != null) {
            // Clearing the reference and setting running to false stops the server. wakeup makes a
            // select() that is currently blocked return, so the loop can see the flag.
            NetXServer server = (NetXServer) polling.g_2;
            if (server != null) {
                polling.g_2 = null;
                server.running = false;
                Selector selector = server.selector;
                if (selector != null) {
                    selector.wakeup();
                }
            }
        }
        VpnController vpn = vpnController;
        if (vpn != null) {
            ServiceBinder bridge = (VPNBinder) vpn.sessionMonitor.source;
            // The binder is marked stopped before unbinding. An unbind failure, such as when the
            // service was never bound, is ignored.
            bridge.stopped = true;
            try {
                bridge.context.unbindService(bridge.connection);
            } catch (Exception ignored) {
            }
            android.content.BroadcastReceiver receiver = vpn.networkCallback;
            vpn.app.unregisterReceiver(receiver);
        }
        SpeedRunManager speedrun = speedrunController;
        if (speedrun != null) {
            NetworkMonitor watcher = speedrun.monitor;
            // Removes the network callback and the broadcast receiver that the speedrun manager
            // holds, then stops and unbinds its service binder in the same way as the VPN one.
            watcher.connectivity.unregisterNetworkCallback(watcher);
            ActionReceiver receiver = speedrun.receiver;
            receiver.manager.browser.unregisterReceiver(receiver);
            ServiceBinder bridge = (SpeedRunBinder) speedrun.connection.g;
            bridge.stopped = true;
            try {
                bridge.context.unbindService(bridge.connection);
            } catch (Exception ignored) {
            }
        }
        AdManager manager = this.adManager;
        if (manager != null) {
            AdGate queue = (AdGate) manager.queue;
            // Cancelling the gate and its timer keeps queued ad work from running after the window
            // is gone.
            queue.cancelled = true;
            queue.timer.cancel();
        }
        EventTracker events = this.analyticsClient;
        if (events != null) {
            events.pending = true;
        }
        if (taskTimer != null) {
            taskTimer.cancel();
        }
        if (statsTimer != null) {
            statsTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchIntent = intent;
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        PipHelper helper = this.pipHelper;
        System.currentTimeMillis();
        if (!isInPictureInPictureMode) {
            helper.onPipEvent("exit");
        }
    }

    @Override
    public final void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(new Bundle());
    }

    @Override
    public final void onResume() {
        new InitX(this);
        super.onResume();
        resumed = true;
        RequestBuilder builder = adsLoader;
        // A permission request from a tab can leave a pending dispatcher in adsLoader while the
        // system dialog is open. On return, the tab stored in its payload is told whether the
        // stored permissions are now granted. The dispatcher is then cleared so the result is
        // delivered once.
        ActionDispatcher pending = (ActionDispatcher) builder.requestUrl;
        if (pending != null) {
            Ib holder = (Ib) ((TaskRunnable) pending.payload).payload;
            ((BrowserTab) holder.r).onPermissionResult(((RequestBuilder) holder.x).hasPermissions((String[]) holder.d));
            builder.requestUrl = null;
        }
        // resumedAt is set in onStart, so a value under 1000 ms old means the window has just come
        // back from the background. Example: onStart at 10000 and onResume at 10120 gives 120, so
        // with consent stored the unlock path runs. Without consent, a BrowserSpaceHolder is built
        // unless the disabled view already exists. A pause and resume without a stop gives a large
        // gap, so only ActivityTask 0 is posted, the same task startSession posts.
        if (System.currentTimeMillis() - resumedAt < 1000L) {
            if (sessionDb.getString("consent") != null) {
                requestUnlock();
            } else if (findViewById(R.id.disabled) == null) {
                new BrowserSpaceHolder(this, this);
            }
        } else {
            AppUtils.post(new ActivityTask(this, 0));
        }
        AppUtils.post(new ActivityTask(this, 1));
        AppUtils.postDelayed(new DeferredTask(2), 500);
    }

    @Override
    public final void onStart() {
        super.onStart();
        saveSessionCounters();
        inForeground = true;
        SurfToolbar surf = this.tabManager;
        String pendingCode = surf.pendingCode;
        // pendingCode is the page code onStop saved when it hid the current tab. It is shown once,
        // then cleared.
        if (pendingCode != null) {
            surf.browser.tabController.tabs.show(pendingCode);
            surf.pendingCode = null;
        }
        Ib receiverHolder = this.networkReceiver;
        IntentFilter filter = (IntentFilter) receiverHolder.g;
        AppUtils.registerReceiverCompat((BrowserActivity) receiverHolder.d, (android.content.BroadcastReceiver) receiverHolder.x, filter);
        ((View) receiverHolder.r).setVisibility(View.INVISIBLE);
        applyTaskIcon(browsersDb.getUser(userId));
        resumedAt = System.currentTimeMillis();
        lastStartTime = System.currentTimeMillis();
        if (vpnController.isConnected()) {
            VpnController vpn = vpnController;
            // Starts timing the VPN only if no span is already open, so an earlier start time is
            // kept.
            if (vpn.connectStart == 0L) {
                vpn.connectStart = System.currentTimeMillis();
            }
        }
        statsTracker.start();
        new RatingEventTask(2, startCallbacks);
    }

    @Override
    public final void onStop() {
        super.onStop();
        saveSessionCounters();
        inForeground = false;
        SurfToolbar surf = this.tabManager;
        DorteraWebView tab = surf.tab;
        if (tab != null) {
            surf.pendingCode = tab.getPageCode();
            surf.tab.hide(true);
        }
        ((CookieManager) ((CookieSettings) surf.storage.third).cookieManager).flush();
        Ib receiverHolder = this.networkReceiver;
        ((BrowserActivity) receiverHolder.d).unregisterReceiver((android.content.BroadcastReceiver) receiverHolder.x);
        // Leaving the window starts the 60-second grace period that requestUnlock checks.
        lastUnlockTime = System.currentTimeMillis();
        if (resumedAt > 0L) {
            totalForegroundMs += (System.currentTimeMillis() - resumedAt);
            resumedAt = 0L;
        }
        // A connected VPN adds its open span to totalUptime. A disconnected one drops the open
        // span without counting it.
        if (vpnController.isConnected()) {
            VpnController vpn = vpnController;
            if (vpn.connectStart > 0L) {
                vpn.totalUptime += (System.currentTimeMillis() - vpn.connectStart);
                vpn.connectStart = 0L;
            }
        } else {
            vpnController.connectStart = 0L;
        }
        StatsTracker tracker = statsTracker;
        long foreground = totalForegroundMs;
        long vpnTime = vpnController.totalUptime;
        BrowserActivity activity = tracker.activity;
        if (activity.sessionDb.getString("consent") != null) {
            // The signature covers the user id and the tracker's users and size fields, in that
            // order. The report carries those values plus the session count, app and VPN time in
            // whole seconds (125400 ms becomes 125), the ad-block done and failed counters, and
            // support for five WebView features.
            Object[] parts = new Object[3];
            EventTracker events = activity.analyticsClient;
            parts[0] = events.getUserId();
            parts[1] = tracker.users;
            parts[2] = tracker.size;
            String signature = events.sign(parts);
            JsonMap report = new JsonMap();
            report.put("user", tracker.users);
            report.put("size", tracker.size);
            report.put("sess", tracker.activity.sessionCount);
            JsonBuilder time = new JsonBuilder();
            AppUtils.putInt(time, "app", (int) (foreground / 1000L));
            AppUtils.putInt(time, "vpn", (int) (vpnTime / 1000L));
            report.put("time", time);
            JsonBuilder adblock = new JsonBuilder();
            AppUtils.putInt(adblock, "done", FlagResolver.done);
            AppUtils.putInt(adblock, "fail", FlagResolver.failed);
            report.put("adb", adblock);
            JsonBuilder featureMap = new JsonBuilder();
            String[] features = {"MULTI_PROFILE", "PROXY_OVERRIDE", "DOCUMENT_START_SCRIPT", "WEB_MESSAGE_LISTENER",
                    "WEB_MESSAGE_ARRAY_BUFFER"};
            for (int i = 0; i < 5; i++) {
                String feature = features[i];
                AppUtils.putBoolean(featureMap, feature, FeatureFlags.isSupported(feature));
            }
            report.put("features", featureMap);
            events.send("app-use", signature, null, report);
        }
        // Records when this profile was last used, but only after a session was actually opened.
        if (sessionOpened) {
            SQLiteOpenHelper helper = browsersDb;
            Object[] args = new Object[1];
            long id = this.userId;
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("unix", Long.valueOf(AppUtils.now()));
            args[0] = id;
            db.update("browsers", values, "user = ?", AppUtils.toArgs(args));
        }
        // This window is already paused, so its own flag is false. Any other window still resumed
        // keeps the helper from running.
        for (BrowserActivity activity2 : (Collection<BrowserActivity>) BrowserProfiles.browsers.values()) {
            if (activity2.resumed) {
                return;
            }
        }
        new PauseTimersHelper(this, false);
    }

    @Override
    public final void onUserLeaveHint() {
        // Enters picture-in-picture only if the device has the feature, the profile type is -1,
        // networkReceiver.a is no older than 500 ms, no fragment is visible and the space panel is
        // closed. The do-while loop stops without acting at the first visible fragment, or falls
        // into the PiP branch once the fragments run out. openedAt is recorded before "open" is
        // reported.
        super.onUserLeaveHint();
        PipHelper helper = this.pipHelper;
        BrowserActivity activity = helper.activity;
        if (activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture") && activity.profile().type == -1
                && activity.networkReceiver.a >= System.currentTimeMillis() - 500L) {
            Iterator iterator = activity.getSupportFragmentManager().getFragments().iterator();
            do {
                if (!iterator.hasNext()) {
                    if (activity.spaceManager.isOpen()) {
                        return;
                    }
                    helper.openedAt = System.currentTimeMillis();
                    helper.onPipEvent("open");
                    return;
                }
            } while (!((androidx.fragment.app.Fragment) iterator.next()).isVisible());
        }
    }

    @Override
    public final void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus runs the callbacks; losing focus does nothing.
        if (hasFocus) {
            new RatingEventTask(1, focusCallbacks);
        }
    }

    /** getUndoView under the names other classes call it by. */
    public final Undo getUndo() {
        return getUndoView();
    }

    public final Undo notices() {
        return getUndoView();
    }

    /** Whether the window is in incognito mode. */
    public final boolean isIncognito() {
        return tabController.tabLookup.A();
    }

    /** The window's root view (R.id.rootView). */
    public final android.view.ViewGroup getRootLayout() {
        return (android.view.ViewGroup) findViewById(R.id.rootView);
    }

    public final Undo getUndoView() {
        return (Undo) findViewById(R.id.undoLay);
    }

    public final void handleBackPress() {
        // Back presses go down a chain and the first consumer wins. The chain is the first visible
        // BaseFragment after sorting with SortComparator kind 9, then the space panel, the banner,
        // the navigation panel, the fullscreen exit button, reader mode, WebView history and the
        // tab's opener. finish() runs only when none of them consumes the press.
        FragmentRegistry registry = this.fragmentNav;
        ArrayList visible = new ArrayList<>();
        ArrayList sheets = new ArrayList();
        // BaseFragments are collected first and then filtered to visible ones, so hidden sheets
        // never receive the press.
        for (androidx.fragment.app.Fragment fragment : registry.manager.getFragments()) {
            if (fragment instanceof BaseFragment) {
                sheets.add((BaseFragment) fragment);
            }
        }
        int size = sheets.size();
        int index = 0;
        while (index < size) {
            Object item = sheets.get(index);
            index++;
            androidx.fragment.app.Fragment fragment = (BaseFragment) item;
            if (fragment.isVisible()) {
                visible.add(fragment);
            }
        }
        BaseFragment top;
        if (!visible.isEmpty()) {
            visible.sort(new SortComparator(9));
            top = (BaseFragment) visible.get(0);
        } else {
            top = null;
        }
        if (top != null) {
            top.onBackPressed();
            return;
        }
        if (spaceManager.onBack()) {
            return;
        }
        SurfToolbar surf = this.tabManager;
        SurfBanner banner = surf.banner;
        if (banner.shown) {
            banner.hide();
            return;
        }
        NavBarController navHandler = surf.navigationHandler;
        if (navHandler.panel.getVisibility() == View.VISIBLE) {
            navHandler.handleAction(null, null);
            return;
        }
        // In fullscreen, the first press only pops in the hidden exit button with a 500 ms
        // overshoot animation. While the button is visible, later presses fall through to the page
        // steps below.
        if (backHandler.isFullscreen()) {
            View view = exitFullscreenButton;
            if (view != null && view.getVisibility() == View.GONE) {
                ExitFullScreen screen = exitFullscreenButton;
                screen.clearAnimation();
                screen.setVisibility(View.VISIBLE);
                screen.setAlpha(0.0F);
                screen.setScaleX(0.0F);
                screen.setScaleY(0.0F);
                screen.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setInterpolator(new OvershootInterpolator())
                        .setListener(new ExitFullScreenListener(screen, 0)).setDuration(500L).start();
                return;
            }
        }
        TabStore provider = (TabStore) tabController.tabs.store;
        DorteraWebView tab = provider.context.tabManager.tab;
        if (tab != null) {
            String url = tab.getUrl();
            // A reader-mode page ends with this hash. Clearing the hash leaves reader mode without
            // using the WebView history.
            if (url != null && url.endsWith("#dortera-reader")) {
                tab.evaluateJavascript("location.hash = ''", null);
                return;
            }
            if (tab.canGoBack()) {
                tab.goBack();
                return;
            }
            // A tab with no history of its own that was opened from a tab still in the store sends
            // a BACK command carrying its page code. Other cases fall through to finish().
            if (tab.getFromCode() != null && provider.contains(tab.getFromCode())) {
                Command command = Command.BACK;
                Bundle bundle = new Bundle();
                bundle.putString("code", tab.getPageCode());
                BundleHolder args = new BundleHolder(bundle);
                new com.google.android.gms.internal.appset.d_2(command, provider, args);
                return;
            }
        }
        finish();
    }

    public final boolean isSessionActive() {
        // Returns tabs.isIncognito(), while isIncognito() asks tabLookup instead.
        return tabController.tabs.isIncognito();
    }

    public final void onWebViewCrash(String crashedUrl) {
        // Reports are limited per crashed URL, one per 60000 ms. "advt" is the milliseconds since
        // FlagResolver.activeSince, or 0 when it is unset.
        if (!RateLimiter.isLimited(new Object[]{"webview-crash", crashedUrl}, 60000)) {
            EventTracker events = this.analyticsClient;
            JsonMap report = new JsonMap();
            report.put("type", "crash");
            report.put("from", crashedUrl);
            report.put("advt", FlagResolver.activeSince == null ? 0L : System.currentTimeMillis() - FlagResolver.activeSince.longValue());
            events.send("wv", null, null, report);
        }
        // The toast has its own limit without the URL, so crashes on different pages still show at
        // most one toast a minute.
        if (!RateLimiter.isLimited(new Object[]{"webview-crash"}, 60000)) {
            utils.toast(R.string.sdk_err_internal, false);
        }
        AdGate queue = (AdGate) adManager.queue;
        // The ad pool is cleared on every crash, whatever the rate limits decided, under the
        // pool's own lock.
        synchronized (queue.pool) {
            queue.pool.clear();
            return;
        }
    }

    public final void requestUnlock() {
        // A profile of type -1 never asks for the passcode. Other types ask when the profile is
        // pinned, when wasUnlocked is false or when the window was left more than 60000 ms ago.
        // Example: type 0, not pinned, wasUnlocked true and left 30 s ago goes straight to
        // startSession; left 90 s ago it shows the passcode, whose callback is Callbacks kind 19.
        if (profile().type > -1 && (profile().pinned || !wasUnlocked || System.currentTimeMillis() - lastUnlockTime > 60000L)) {
            ((Passcode) findViewById(R.id.passcode)).show(Passcode.Type.SIGNIN, profile(), new Callbacks(19, this));
            return;
        }
        startSession();
    }

    public final StoredItem profile() {
        // Null only if currentUser has not been set.
        return (StoredItem) currentUser.get();
    }

    public final void startSession() {
        // Every call runs the timers helper, sets sessionOpened and calls
        // adManager.setActive(false). The rest runs only on the toolbar's first start. Opening a
        // URL from the intent returns early, so ActivityTask 0 is not posted in that case.
        boolean incognito = true;
        new PauseTimersHelper(this, true);
        this.sessionOpened = true;
        adManager.setActive(false);
        SurfToolbar surf = this.tabManager;
        Intent intent = this.launchIntent;
        if (!surf.started) {
            surf.started = true;
            BrowserActivity activity = surf.browser;
            // The ads' consent (UMP) is asked once per window; its answer starts the ads.
            activity.adManager.requestConsent();
            rating: {
                // The rating prompt needs at least three sessions, plus either no stored rating or
                // a wait that has passed. Stars are clamped to -1..5. A parse failure leaves stars
                // 0 and elapsed 0, which is within the wait, so no prompt is shown.
                if (activity.sessionCount >= 3L) {
                    BrowserActivity owner = activity.utils.activity;
                    Long ratedAt = owner.analyticsClient.store.readLong("rating-v2");
                    String rating = owner.analyticsClient.store.getString("rating-v2");
                    if (ratedAt != null && rating != null) {
                        int stars = 0;
                        long elapsed;
                        try {
                            stars = Math.min(Math.max(Integer.parseInt(rating), -1), 5);
                            elapsed = AppUtils.now() - ratedAt;
                        } catch (Exception e) {
                            elapsed = 0L;
                        }
                        // Wait 7, 14 or 45 days before asking for a rating again.
                        if (elapsed <= (stars == 0 ? 7 : stars == 5 ? 45 : 14) * 86400) {
                            break rating;
                        }
                    }
                    AppUtils.postDelayed2(new AssistTask(surf, 0), 200);
                }
            }
            AppUtils.postDelayed2(new AssistTask(surf, 1), 150);
            // A URL parsed from the launch intent is opened in a new tab. The tab is incognito
            // only when the intent's "incognito" extra is true. launchIntent is cleared so the URL
            // is opened once.
            String url = activity.tabController.intents.parse(intent);
            if (url != null) {
                activity.tabController.tabs.openUrl(intent == null || !intent.getBooleanExtra("incognito", false) ? false : incognito, url);
                this.launchIntent = null;
                return;
            }
            // Without an intent URL, the last page is shown if there is one, otherwise the home
            // page.
            String code = activity.tabController.lastPageCode(null);
            if (code != null) {
                activity.tabController.tabs.show(code);
            } else {
                activity.tabController.tabs.navigate("dortera://home", null);
            }
        }
        AppUtils.post(new ActivityTask(this, 0));
    }
}
