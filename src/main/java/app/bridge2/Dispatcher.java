/*
 * Adapts one object to many callback interfaces: the constructor records a kind number and a
 * target, and each callback casts target to the type it needs and forwards to it or reads from it.
 * A few kinds do work in the constructor: kind 21 configures and starts a remote-config fetch, and
 * kind 28 builds an HTTP client. Helpers also name, write, find and locate animation cache files,
 * fit a view's margins to window insets, build a transport component graph, and report purchase
 * and VPN-ad events. Only the constructors, stopScroll and onPictureReady read kind. Every other
 * method assumes target already has the type it casts to.
 */
package app.bridge2;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.b1;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.W_2;
import androidx.recyclerview.widget.X_2;
import androidx.recyclerview.widget.u0_2;

import cache.CacheDirProvider;

import app.ui.ActiveCheck;
import app.ui.ToggleCallback;
import app.ui.ViewRecycleListener;

import com.airbnb.lottie.network.FileExtension;
import com.dortera.browser.R;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.he;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.gms.measurement.internal.z_2;
import com.google.firebase.concurrent.i_2;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.journeyapps.barcodescanner.k_2;
import com.dortera.browser.core.BaseFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.PageLoader;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.sheet.DialEditFragment;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SiteKey;
import com.dortera.browser.ui.view.Squircle;
import com.dortera.browser.vpn.Signal;
import com.dortera.browser.vpn.StatusCallback;
import com.dortera.browser.vpn.TunnelStats;

import common.Constants;
import app.background.ResponseData;

import compat.Config;
import compat.InsetsApplier;
import compat.InsetsApplierApi29;
import compat.InsetsApplierApi30;
import compat.InsetsApplierApi31;
import compat.InsetsApplierApi34;
import compat.InsetsApplierApi35;
import compat.InsetsApplierApi36;
import compat.InsetsApplierBase;
import compat.ViewGroupLayoutListener;
import compat.ViewInsetsHelper;
import compat.ViewTagRegistry;
import compat.WindowInsetsCompat;
import compat.WindowInsetsCompatBuilder;

import config.FetchCallback;
import config.FetchTask;
import config.RemoteConfig;
import config.RemoteConfigComponent;
import config.RemoteConfigSettings;

import coroutine.ResumeCallback;

import app.tasks.DispatchTask2;
import androidx.webkit.WebMessageCompat;

import fetch.RemoteConfigDefaults;

import flow.ValueCollector;
import flow.ValueFlow;

import geometry.InsetValues;

import graphics.PictureBindingBase;

import app.bridge.MultiHandler;

import holders.ArgsHolder;

import inject.ValueProvider;

import kotlin.Unit;

import loader.FetchContinuation;

import menu.BaseMenu;
import menu.MenuBuilder;
import menu.MenuCallback;

import androidx.webkit.JavaScriptReplyProxy;

import platform.AppInstance;
import platform.TaskRunner;

import provider.LazyProvider;

import app.core.TaggedHolder;

import app.netx.proxy.PingReport;
import app.netx.proxy.StatusReport;

import runtime.SchedulerFactory;

import storage.StorageFactory;
import app.transport2.TransportHolder;

import streams.ForwardingCollector;

import app.ads.AdGate;
import app.ads.AdSession;
import app.ads.PurchaseCallback2;
import app.ads.SearchPanel;
import app.ads.TimedAd;

import tasks.Task;

import text.TextViewHelper;

import transport.TransportComponentBuilder;
import transport.TransportConfig;

import upload.UploaderFactory;

import app.proxy.NetworkUtils;

import work.InitializerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.json.JSONObject;

/**
 * One instance serves exactly one purpose, picked by its constructor, and only the interface
 * methods that match that target's type can be called on it. Calling any other method throws
 * ClassCastException at the cast, or NullPointerException when target is null.
 */
public final class Dispatcher implements ValueFlow, ViewGroupLayoutListener, MenuCallback, u0_2,
        com.google.android.datatransport.runtime.dagger.internal.b_2, com.google.android.gms.common.internal.a_2,
        LazyProvider, com.journeyapps.barcodescanner.a_2, ViewRecycleListener, ActiveCheck, PictureBindingBase,
        androidx.webkit.WebViewCompat.WebMessageListener, ToggleCallback, StatusCallback, AcknowledgePurchaseResponseListener,
        app.tasks.PictureCallback,
        com.skydoves.balloon.OnBalloonOverlayClickListener {
    /**
     * Fixed at construction; the int constructor branches on it, and stopScroll and onPictureReady
     * switch on it at call time.
     */
    public final int kind;
    /**
     * Public and mutable. Set by every constructor except the int one, which leaves it null for
     * kinds other than 21 and 28.
     */
    public Object target;

    /**
     * Only kinds 21 and 28 do work here; any other value leaves target null.
     */
    public Dispatcher(int type) {
        this.kind = type;
        switch (type) {
            case 21:
                // Applies a one hour fetch interval, starts a fetch and registers for config updates.
                AppInstance app = AppInstance.getInstance();
                app.ensureActive();
                // Storing the config in target before the fetch starts lets the PageLoader
                // registered below, which is given this instance, reach it.
                RemoteConfig remoteConfig = ((RemoteConfigComponent) app.components.get(RemoteConfigComponent.class)).getDefault();
                this.target = remoteConfig;
                RemoteConfigSettings settings = new RemoteConfigSettings();
                // Used only as the fallback when no stored minimum interval exists.
                long defaultInterval = RemoteConfigDefaults.DEFAULT_FETCH_INTERVAL;
                settings.fetchIntervalSeconds = 3600L;
                // The submitted task gets its own settings object, copied field by field, so later
                // changes to settings do not reach it.
                RemoteConfigSettings appliedSettings = new RemoteConfigSettings();
                appliedSettings.fetchIntervalSeconds = settings.fetchIntervalSeconds;
                // Fails fast with NullPointerException if the component returned no default
                // config, before any task is submitted.
                remoteConfig.getClass();
                TaskRunner.submit(new FetchTask(0, remoteConfig, appliedSettings), remoteConfig.executor);
                RemoteConfigDefaults defaults = remoteConfig.fetchHandler;
                // A stored minimum interval overrides the default. The value read here, not the
                // 3600 set above, is what the FetchContinuation receives.
                long minimumInterval = defaults.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
                // Copies the handler's custom headers so the fetch-type header is added without
                // changing the handler's own map.
                HashMap headers = new HashMap(defaults.customHeaders);
                // The header value is the base fetch type's value followed by "/1".
                headers.put("X-Firebase-RC-Fetch-Type", ConfigFetchHandler.FetchType.BASE.getValue() + "/1");
                Task cachedTask = defaults.cache.get();
                FetchContinuation continuation = new FetchContinuation(defaults, minimumInterval, headers);
                // The fetch continues from the cached task on the handler's executor, so it runs
                // after the cache read completes.
                Task fetchTask = cachedTask.continueWith(defaults.executor, continuation).thenApply(i_2.a(), new Config(11));
                FetchCallback fetchCallback = new FetchCallback(remoteConfig);
                // The fetch result is handed to FetchCallback on the config's own executor.
                fetchTask.thenApply(remoteConfig.executor, fetchCallback).addListener(new z_2(23));
                PageLoader pageLoader = new PageLoader(0, this);
                TaggedHolder holder = remoteConfig.listenerHolder;
                // The add and flushPending run under the holder's lock, so no other thread sees
                // the listener set between the two steps.
                synchronized (holder) {
                    ((LinkedHashSet) holder.second).add(pageLoader);
                    holder.flushPending();
                }
                break;

            case 28:
                // Kind 28 keeps only the client. None of the other methods in this class cast
                // target to it.
                this.target = NetworkUtils.createHttpClient(false);
                break;

            default:
                break;
        }
    }

    // Keys too long for a file name are replaced by their MD5 hex digest.
    public static String buildCacheFileName(String key, FileExtension fileExtension, boolean temporary) {
        String extension;
        // findCachedFile only builds names with temporary false, so it never matches a name built
        // here with true.
        if (temporary) {
            extension = fileExtension.tempExtension();
        } else {
            extension = fileExtension.extension;
        }
        String name = key.replaceAll("\\W+", "");
        // The 242-character limit leaves room for the extension. With a 5-character extension,
        // names of up to 237 characters are kept as they are.
        int maxLength = 242 - extension.length();
        if (name.length() > maxLength) {
            MessageDigest messageDigest = null;
            try {
                messageDigest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException ignored) {
                // Without MD5 the name is cut to maxLength instead, so long keys with the same
                // prefix can collide.
                String truncated = name.substring(0, maxLength);
                return V9.k("lottie_cache_", truncated, extension);
            }
            // MD5 yields 16 bytes, so a hashed name is always 32 hex characters, whatever the
            // key's length.
            byte[] digest = messageDigest.digest(name.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two lowercase hex digits using its unsigned value, so
                // byte -1 gives "ff" and byte 10 gives "0a".
                hex.append(String.format("%02x", Byte.valueOf(b)));
            }
            name = hex.toString();
        }
        return V9.k("lottie_cache_", name, extension);
    }

    /**
     * Writes the whole stream to the temporary-named file in the cache directory and returns that
     * file. An existing file with the same name is overwritten, and any IOException reaches the
     * caller. The input stream is always closed here, so the caller must not read it again.
     */
    public File saveStreamToCache(String key, InputStream inputStream, FileExtension fileExtension) throws IOException {
        File file = new File(getNetworkCacheDir(), buildCacheFileName(key, fileExtension, true));
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks until read returns -1. A read of 0 bytes writes
                // nothing and the loop simply continues.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // The data is flushed before the file is returned, so everything written has been
                // pushed out of the stream by the time the caller sees it.
                fileOutputStream.flush();
                return file;
            } finally {
                // The inner finally closes the output even when a read or write throws.
                fileOutputStream.close();
            }
        } finally {
            // The outer finally closes the input even if opening the output file failed.
            inputStream.close();
        }
    }

    /** Kind of the passcode callback (Passcode.show): the profile was unlocked. */
    @Override
    public void onComplete() {
        setFlagAndRefresh();
    }

    /**
     * target must be a BrowserActivity. wasUnlocked is set before startSession, so the session
     * starts with the flag already true.
     */
    public void setFlagAndRefresh() {
        BrowserActivity browserActivity = (BrowserActivity) this.target;
        browserActivity.wasUnlocked = true;
        browserActivity.startSession();
    }

    @Override
    public void b(com.journeyapps.barcodescanner.b_2 result) {
        ((k_2) this.target).b.a.g();
        SearchPanel signalTask = ((k_2) this.target).i;
        // Holding the panel's lock means started is checked and the sound played without another
        // thread changing started in between.
        synchronized (signalTask) {
            if (signalTask.started) {
                signalTask.playSound();
            }
        }
        ((k_2) this.target).j.post(new DispatchTask2(9, this, result));
    }

    @Override
    public void onMenuClosed(BaseMenu menu, boolean closeAll) {
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).parent.getRootMenu().close(false);
        }
        MenuCallback callback = ((androidx.appcompat.widget.l_2) this.target).x;
        if (callback != null) {
            callback.onMenuClosed(menu, closeAll);
        }
    }

    @Override
    public void onPostMessage(android.webkit.WebView view, WebMessageCompat response, android.net.Uri origin, boolean isMainFrame, JavaScriptReplyProxy reply) {
        // Only string messages are examined. Other message types and null bodies are ignored.
        if (response.getType() == WebMessageCompat.TYPE_STRING) {
            String body = response.getData();
            if (body != null) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.has("title") && json.has("platform")) {
                        ((z_2) this.target).getClass();
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public boolean isActive() {
        BaseFragment baseFragment = (BaseFragment) this.target;
        baseFragment.getClass();
        baseFragment.activate();
        return true;
    }

    @Override
    public WindowInsetsCompatBuilder applyWindowInsets(View view, WindowInsetsCompatBuilder windowInsetsCompatBuilder) {
        WindowInsetsCompatBuilder windowInsetsCompatBuilder2;
        int layoutChanged;
        int barVisible;
        WindowInsetsCompat windowInsetsCompat = windowInsetsCompatBuilder.impl;
        // Kept to see, after all adjustments, whether the top inset changed and the insets must be
        // rebuilt.
        int originalTop = windowInsetsCompat.getSystemWindowInsets().top;
        androidx.appcompat.app.z_2 appCompatDelegateHolder = (androidx.appcompat.app.z_2) this.target;
        appCompatDelegateHolder.getClass();
        int newTop = windowInsetsCompat.getSystemWindowInsets().top;
        View modeView = appCompatDelegateHolder.Z;
        // Without Z, or when Z has no margin params, nothing is adjusted and g0, if any, is hidden
        // at the end.
        if (modeView != null && (modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) appCompatDelegateHolder.Z.getLayoutParams();
            if (appCompatDelegateHolder.Z.isShown()) {
                // The two rects are allocated once and reused on every later call.
                if (appCompatDelegateHolder.G0 == null) {
                    appCompatDelegateHolder.G0 = new Rect();
                    appCompatDelegateHolder.H0 = new Rect();
                }
                Rect rect = appCompatDelegateHolder.G0;
                Rect rect2 = appCompatDelegateHolder.H0;
                // G0 starts as the raw system insets; the fitting step below may change it in
                // place, and H0 receives the second output.
                rect.set(windowInsetsCompat.getSystemWindowInsets().left, windowInsetsCompat.getSystemWindowInsets().top,
                        windowInsetsCompat.getSystemWindowInsets().right, windowInsetsCompat.getSystemWindowInsets().bottom);
                ViewGroup viewGroup = appCompatDelegateHolder.e0;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean initialized = b1.a;
                    a1_2.a(viewGroup, rect, rect2);
                } else {
                    // b1.a is set before the lookup, so a missing method is searched for only once
                    // per process. b1.b then stays null and the fit step is skipped on later
                    // calls.
                    if (!b1.a) {
                        b1.a = true;
                        try {
                            Class rectClass = Rect.class;
                            // computeFitSystemWindows is looked up reflectively because it is not
                            // public API on these releases. setAccessible lets invoke reach it.
                            Method fitMethod = View.class.getDeclaredMethod("computeFitSystemWindows", rectClass, rectClass);
                            b1.b = fitMethod;
                            if (!fitMethod.isAccessible()) {
                                b1.b.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.");
                        }
                    }
                    Method fitMethod2 = b1.b;
                    if (fitMethod2 != null) {
                        try {
                            fitMethod2.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                        }
                    }
                }
                // The fitted values, not the raw insets, become Z's margins.
                int top = appCompatDelegateHolder.G0.top;
                int left = appCompatDelegateHolder.G0.left;
                int right = appCompatDelegateHolder.G0.right;
                ViewGroup viewGroup2 = appCompatDelegateHolder.e0;
                WeakHashMap tags = ViewTagRegistry.tags;
                WindowInsetsCompatBuilder rootInsets = ViewInsetsHelper.getRootInsets(viewGroup2);
                // Without root insets both side margins for g0 are 0. barVisible holds the root's
                // right inset here and is reused as a yes/no flag further down.
                int rootLeft = rootInsets == null ? 0 : rootInsets.impl.getSystemWindowInsets().left;
                if (rootInsets == null) {
                    barVisible = 0;
                } else {
                    barVisible = rootInsets.impl.getSystemWindowInsets().right;
                }
                // setLayoutParams is called only when a margin actually changed, which avoids
                // asking for a new layout on every inset pass.
                if (marginLayoutParams.topMargin != top || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right) {
                    marginLayoutParams.topMargin = top;
                    marginLayoutParams.leftMargin = left;
                    marginLayoutParams.rightMargin = right;
                    layoutChanged = 1;
                } else {
                    layoutChanged = 0;
                }
                Context context = appCompatDelegateHolder.H;
                if (appCompatDelegateHolder.g0 == null) {
                    // g0 is created only when the fitted top is positive. Before that, a zero top
                    // creates nothing and leaves barVisible 0.
                    if (top > 0) {
                        View statusGuard = new View(context);
                        appCompatDelegateHolder.g0 = statusGuard;
                        statusGuard.setVisibility(8);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                        layoutParams.leftMargin = rootLeft;
                        layoutParams.rightMargin = barVisible;
                        appCompatDelegateHolder.e0.addView(appCompatDelegateHolder.g0, -1, layoutParams);
                    }
                } else {
                    ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) appCompatDelegateHolder.g0.getLayoutParams();
                    // An existing g0 is resized only when its height or side margins differ from
                    // the new values.
                    if (guardParams.height != marginLayoutParams.topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != barVisible) {
                        guardParams.height = marginLayoutParams.topMargin;
                        guardParams.leftMargin = rootLeft;
                        guardParams.rightMargin = barVisible;
                        appCompatDelegateHolder.g0.setLayoutParams(guardParams);
                    }
                }
                // From here barVisible is 1 exactly when g0 exists.
                if (appCompatDelegateHolder.g0 != null) {
                    barVisible = 1;
                } else {
                    barVisible = 0;
                }
                if (barVisible != 0 && appCompatDelegateHolder.g0.getVisibility() != 0) {
                    View statusGuard2 = appCompatDelegateHolder.g0;
                    // The colour is picked by bit 8192 of the window's system UI visibility,
                    // choosing the light guard colour when the bit is set.
                    statusGuard2.setBackgroundColor((statusGuard2.getWindowSystemUiVisibility() & 8192) != 0
                            ? context.getColor(R.color.abc_decor_view_status_guard_light) : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // Example: a top inset of 63 with g0 present and l0 false makes newTop 0, so the
                // insets are rebuilt with top 0.
                if (!appCompatDelegateHolder.l0 && barVisible != 0) {
                    newTop = 0;
                }
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
                barVisible = 0;
                layoutChanged = 1;
            } else {
                barVisible = 0;
                layoutChanged = 0;
            }
            if (layoutChanged != 0) {
                appCompatDelegateHolder.Z.setLayoutParams(marginLayoutParams);
            }
        } else {
            barVisible = 0;
        }
        View statusGuard3 = appCompatDelegateHolder.g0;
        if (statusGuard3 != null) {
            statusGuard3.setVisibility(barVisible != 0 ? 0 : 8);
        }
        // Rebuilt only when the top changed. Left, right and bottom are copied unchanged from the
        // incoming insets.
        if (originalTop != newTop) {
            int insetLeft = windowInsetsCompat.getSystemWindowInsets().left;
            int insetRight = windowInsetsCompat.getSystemWindowInsets().right;
            int insetBottom = windowInsetsCompat.getSystemWindowInsets().bottom;
            int sdk = Build.VERSION.SDK_INT;
            // The builder is chosen by SDK level; for example, SDK 33 falls through to
            // InsetsApplierApi31.
            InsetsApplier insetsApplier = sdk >= 36 ? new InsetsApplierApi36(windowInsetsCompatBuilder)
                    : sdk >= 35 ? new InsetsApplierApi35(windowInsetsCompatBuilder)
                    : sdk >= 34 ? new InsetsApplierApi34(windowInsetsCompatBuilder)
                    : sdk >= 31 ? new InsetsApplierApi31(windowInsetsCompatBuilder)
                    : sdk >= 30 ? new InsetsApplierApi30(windowInsetsCompatBuilder)
                    : sdk >= 29 ? new InsetsApplierApi29(windowInsetsCompatBuilder)
                    : new InsetsApplierBase(windowInsetsCompatBuilder);
            insetsApplier.setSystemWindowInsets(InsetValues.of(insetLeft, newTop, insetRight, insetBottom));
            windowInsetsCompatBuilder2 = insetsApplier.build();
        } else {
            windowInsetsCompatBuilder2 = windowInsetsCompatBuilder;
        }
        WeakHashMap tags2 = ViewTagRegistry.tags;
        WindowInsets windowInsets = windowInsetsCompatBuilder2.toWindowInsets();
        // When there are no platform insets, the compat insets are returned without calling the
        // view.
        if (windowInsets != null) {
            WindowInsets appliedInsets = view.onApplyWindowInsets(windowInsets);
            // The view's own result is returned only when it differs, wrapped for that view;
            // otherwise the possibly rebuilt insets are returned as they are.
            if (!appliedInsets.equals(windowInsets)) {
                return WindowInsetsCompatBuilder.toCompat(appliedInsets, view);
            }
        }
        return windowInsetsCompatBuilder2;
    }

    @Override
    public int g() {
        W_2 layoutManager = (W_2) this.target;
        return layoutManager.o - layoutManager.E();
    }

    /**
     * Tries the JSON, ZIP and GZIP names in that order and returns the first file that exists, or
     * null if none does. Only names built with temporary false are tried, and each attempt calls
     * getNetworkCacheDir again.
     */
    public File findCachedFile(String key) {
        File file = new File(getNetworkCacheDir(), buildCacheFileName(key, FileExtension.JSON, false));
        if (file.exists()) {
            return file;
        }
        File file2 = new File(getNetworkCacheDir(), buildCacheFileName(key, FileExtension.ZIP, false));
        if (file2.exists()) {
            return file2;
        }
        File file3 = new File(getNetworkCacheDir(), buildCacheFileName(key, FileExtension.GZIP, false));
        if (file3.exists()) {
            return file3;
        }
        return null;
    }

    @Override
    public Object get() {
        return this.target;
    }

    @Override
    public void onItemsChanged(List list) {
    }

    @Override
    public int i(View view) {
        X_2 layoutParams = (X_2) view.getLayoutParams();
        ((W_2) this.target).getClass();
        // C(view) minus the top margin, while p adds the bottom margin to y(view). Margins thus
        // widen the span between the two: C 100 with topMargin 8 gives 92.
        return W_2.C(view) - ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
    }

    @Override
    public boolean onMenuSelected(BaseMenu menu) {
        androidx.appcompat.widget.l_2 presenter = (androidx.appcompat.widget.l_2) this.target;
        if (menu == presenter.g) {
            return false;
        }
        ((MenuBuilder) menu).menuItem.getClass();
        presenter.getClass();
        MenuCallback callback = presenter.x;
        if (callback != null) {
            return callback.onMenuSelected(menu);
        }
        return false;
    }

    @Override
    public Object collectFlow(ValueCollector collector, ResumeCallback continuation) {
        ForwardingCollector forwardingCollector = new ForwardingCollector(0, collector);
        ArgsHolder argsHolder = (ArgsHolder) this.target;
        Object result = argsHolder.collectFlow(forwardingCollector, continuation);
        // The suspension marker must be returned as it is so the coroutine machinery resumes
        // later. Any other result is replaced with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Requires target to be a non-null Context; otherwise it throws IllegalStateException naming
     * Context. The returned builder holds the executor, context, creation, schema, store and
     * runtime providers.
     */
    public TransportComponentBuilder createTransportComponent() {
        Context context = (Context) this.target;
        if (context != null) {
            TransportComponentBuilder builder = new TransportComponentBuilder();
            builder.executorProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(TransportConfig.INSTANCE);
            // The context is wrapped in a kind 13 Dispatcher, so get() on it returns the context.
            Dispatcher contextDispatcher = new Dispatcher(13, context);
            builder.contextProvider = contextDispatcher;
            BridgeHandler bridgeHandler = new BridgeHandler(9, contextDispatcher);
            builder.creationProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
                    new ArgsHolder(26, contextDispatcher, bridgeHandler));
            // Read back only after it was assigned above. Building in a different order would pass
            // null providers into the objects below.
            Dispatcher contextHolder = builder.contextProvider;
            builder.schemaProvider = new TransportHolder(contextHolder);
            ValueProvider storageProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
                    new StorageFactory(contextHolder));
            TransportHolder schemaHolder = builder.schemaProvider;
            // The store depends on both the schema holder and the storage provider, so both must
            // exist first.
            ValueProvider storeProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
                    new SurfSession(12, schemaHolder, storageProvider, false));
            builder.storeProvider = storeProvider;
            androidx.fragment.app.I_2 auxiliary = new androidx.fragment.app.I_2(14);
            Dispatcher contextHolder2 = builder.contextProvider;
            TaggedHolder taggedHolder = new TaggedHolder(0, contextHolder2, storeProvider, auxiliary);
            ValueProvider executorProvider = builder.executorProvider;
            ValueProvider creationProvider = builder.creationProvider;
            // The same storeProvider is passed in several positions of the three factories, and
            // all of them share one store.
            SchedulerFactory schedulerFactory = new SchedulerFactory(executorProvider, creationProvider, taggedHolder,
                    storeProvider, storeProvider);
            UploaderFactory uploaderFactory = new UploaderFactory(contextHolder2, creationProvider, storeProvider,
                    taggedHolder, executorProvider, storeProvider, storeProvider);
            InitializerFactory initializerFactory = new InitializerFactory(executorProvider, storeProvider, taggedHolder,
                    storeProvider, 18);
            builder.runtimeProvider = com.google.android.datatransport.runtime.dagger.internal.a_2.a(
                    new com.google.android.gms.internal.appset.d_2(schedulerFactory, uploaderFactory, initializerFactory));
            return builder;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * target must be a CacheDirProvider whose context is a Context. Returns the
     * lottie_network_cache folder under the app cache directory.
     */
    public File getNetworkCacheDir() {
        CacheDirProvider cacheDirProvider = (CacheDirProvider) this.target;
        cacheDirProvider.getClass();
        File file = new File(((Context) cacheDirProvider.context).getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name is deleted so mkdirs can create the directory.
        // Neither call's result is checked, and the path is returned either way.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    // Below stage 7 the ad is reported as inactive and the connection attempt is reset.
    public boolean isAdExpired() {
        he adState = (he) this.target;
        SheetVPN sheetVPN = (SheetVPN) adState.x;
        // A resumed sheet returns true at once, with no reset and no event.
        if (sheetVPN.isResumed()) {
            return true;
        }
        sheetVPN.connecting = false;
        // The sheet receives a Signal with the name of the SiteKey in target's r and zero counts.
        SheetVPN.onSignal(sheetVPN, new Signal(((SiteKey) adState.r).name, 0, 0, null));
        EventTracker eventTracker = sheetVPN.host.analyticsClient;
        // The inactive value is the milliseconds since target's d; for example, d set 4000 ms
        // earlier sends 4000.
        androidx.room.g[] params = {new androidx.room.g(21, "inactive", Long.valueOf(System.currentTimeMillis() - adState.d))};
        eventTracker.trackEventWithParams("vpn-ad", (String) adState.g, params);
        return sheetVPN.isResumed();
    }

    @Override
    public View m(int index) {
        return ((W_2) this.target).u(index);
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        PurchaseCallback2 purchaseCallback = (PurchaseCallback2) this.target;
        if (responseCode == 0) {
            EventTracker eventTracker = ((BrowserActivity) purchaseCallback.owner.activity).analyticsClient;
            String eventName = Constants.PURCHASE_EVENT;
            StatusReport statusReport = new StatusReport();
            statusReport.put("mode", "done");
            statusReport.put("sess", ((BrowserActivity) purchaseCallback.owner.activity).sessionCount);
            statusReport.put(Constants.PURCHASE_KEY, ((Purchase) purchaseCallback.payload).getPurchaseToken());
            String orderId = ((Purchase) purchaseCallback.payload).getOrderId();
            // An empty order id is sent as null. The id is read and tested again for the
            // transaction_id below.
            if (TextUtils.isEmpty(orderId)) {
                orderId = null;
            }
            statusReport.put("order", orderId);
            eventTracker.trackEvent(eventName, null, null, statusReport);
            Bundle bundle = new Bundle();
            String transactionId = ((Purchase) purchaseCallback.payload).getOrderId();
            if (TextUtils.isEmpty(transactionId)) {
                transactionId = null;
            }
            bundle.putString("transaction_id", transactionId);
            // Besides the app's own tracker, the same purchase is logged as a FirebaseAnalytics
            // purchase event.
            FirebaseAnalytics.getInstance((BrowserActivity) purchaseCallback.owner.activity).logEvent("purchase", bundle);
        }
        purchaseCallback.getClass();
    }

    public void reportFetchResult(String code, String info, boolean done) {
        // Sends a fetch event with the done flag, elapsed time, code and info. A done fetch then
        // starts the next pooled ad; otherwise a stat file is written and he.a is called with
        // true.
        he adState = (he) this.target;
        EventTracker eventTracker = ((SheetVPN) adState.x).host.analyticsClient;
        String adTag = (String) adState.g;
        PingReport pingReport = new PingReport();
        try {
            pingReport.put("done", done);
            pingReport.put("time", System.currentTimeMillis() - ((he) this.target).d);
            pingReport.put("code", code);
            pingReport.put("info", info);
        } catch (Exception ignored) {
        }
        eventTracker.trackEventWithParams("vpn-ad", adTag, new androidx.room.g(21, "fetch", pingReport));
        if (done) {
            AdGate adGate = (AdGate) ((SheetVPN) ((he) this.target).x).host.adManager.queue;
            MultiHandler multiHandler = new MultiHandler(22, this);
            // The pool is checked and its first ad removed under the pool's lock, so two callers
            // cannot take the same ad.
            synchronized (adGate.pool) {
                if (adGate.pool.size() == 0) {
                    // An empty pool reports -1 for all four values instead of starting a session.
                    multiHandler.reportAdStats(-1L, -1L, -1L, -1L);
                } else {
                    new AdSession(adGate, (TimedAd) adGate.pool.remove(0), multiHandler);
                }
            }
            return;
        }
        File file = new File(((SheetVPN) ((he) this.target).x).host.getFilesDir(),
                V9.m(new StringBuilder("vpn-"), Constants.STAT_TAG, "-stat"));
        PingReport statReport = new PingReport();
        try {
            statReport.put("m", "fetch");
            statReport.put("t", System.currentTimeMillis() - ((he) this.target).d);
            statReport.put("c", code);
            statReport.put("i", info);
        } catch (Exception ignored) {
        }
        // The short-keyed stat report is written as the bytes of its string form.
        com.google.android.play.core.appupdate.b_2.writeBytes(file, statReport.toString().getBytes());
        he.a((he) this.target, true);
    }

    public void stopScroll() {
        // Kind 10 expects a NestedScrollView target; any other kind casts target to RecyclerView.
        switch (this.kind) {
            case 10:
                // A zero-velocity fling replaces (and so ends) the running one.
                ((NestedScrollView) this.target).fling(0);
                break;
            default:
                ((RecyclerView) this.target).stopScroll();
                break;
        }
    }

    @Override
    public int n() {
        return ((W_2) this.target).H();
    }

    @Override
    public void onToggle(boolean enabled) {
        ((DialEditFragment) this.target).dialRecord.edit().putBoolean("fs", enabled);
    }

    @Override
    public int p(View view) {
        X_2 layoutParams = (X_2) view.getLayoutParams();
        ((W_2) this.target).getClass();
        return W_2.y(view) + ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
    }

    @Override
    public Object provide() {
        // target must be a LazyProvider. A null result is turned into the NullPointerException
        // that providers use, so callers never get null.
        com.google.android.play.core.appupdate.d_2 manager =
                (com.google.android.play.core.appupdate.d_2) ((LazyProvider) this.target).provide();
        if (manager != null) {
            return manager;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void onPictureReady(PictureDrawable pictureDrawable) {
        // Kind 23 sets the picture on the target itself; any other kind looks up the Squircle with
        // id icon inside the target view.
        switch (this.kind) {
            case 23:
                ((Squircle) this.target).setPicture(pictureDrawable);
                break;
            default:
                ((Squircle) ((View) this.target).findViewById(R.id.icon)).setPicture(pictureDrawable);
                break;
        }
    }

    @Override
    public void r(int cause) {
        ((com.google.android.gms.common.api.g) this.target).r(cause);
    }

    @Override
    public void onStatus(int code, String message) {
        TunnelStats tunnelStats = (TunnelStats) this.target;
        tunnelStats.status = code;
        tunnelStats.peerData = message;
    }

    /**
     * Kind 4 holds a fresh AtomicBoolean starting at the given value.
     */
    public Dispatcher(boolean initial) {
        this.kind = 4;
        this.target = new AtomicBoolean(initial);
    }

    /**
     * The general form used by callers that build the target themselves. No check ties type to the
     * target's actual class.
     */
    public Dispatcher(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    /**
     * Kind 6 wraps the view in a new TextViewHelper, which becomes the target.
     */
    public Dispatcher(TextView textView) {
        this.kind = 6;
        this.target = new TextViewHelper(textView);
    }

    @Override
    public void l(Bundle bundle) {
        ((com.google.android.gms.common.api.g) this.target).k0();
    }

    /** The billing library's time-out path (TaskRunner kind 9): the acknowledgement did not answer. */
    public void onPurchaseUpdated(Object billingResult) {
        onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(-3).build());
    }

    /** Kind 18: a click on a feature tip's overlay; its touch listeners (core.BalloonListener) already close it. */
    @Override
    public void onBalloonOverlayClick() {
    }
}
