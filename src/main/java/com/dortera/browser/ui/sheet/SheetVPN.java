/*
 * Bottom sheet that lists VPN locations, connects to the chosen one and keeps its buttons in step
 * with connection signals. onCreate registers VpnSheetReceiver for the package-scoped
 * ":DorteraVPN" broadcast, and onDestroy unregisters it. onSignal takes a Signal, switches which
 * of the retry, checkout, progress and status views are visible, and adds or drops the dashboard
 * row. The items list is the adapter's data, mixing Type markers with DataCenter$Country entries,
 * so each change to it is paired with a notify call. connect either connects directly, posts a he
 * task for the key, or stops the running connection and keeps the key in pending until a state-0
 * signal arrives.
 */
package com.dortera.browser.ui.sheet;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.AdGate;
import app.ads.PackStateListener;
import app.ads.PurchaseManager;
import com.google.android.gms.internal.ads.he;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.bridge.ServiceBinder;
import com.dortera.browser.core.bridge.ResultDispatcher;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.Visibility;
import com.dortera.browser.vpn.DataCenter$Country;
import com.dortera.browser.vpn.Signal;
import app.netx.proxy.StatusReport;
import app.core.TaggedHolder;
import app.background.AppUtils;
import app.background.BaseWorker;
import util.Constants;
import app.web.WebViewHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class SheetVPN extends BaseSheetFragment {

    public final ObservableField stateObservable = new ObservableField();
    /**
     * Holds the last Signal that onSignal accepted.
     */
    public final ObservableField signalObservable = new ObservableField();
    /**
     * Raw list so that Type markers and DataCenter$Country objects can sit together; positions
     * here must match the adapter notifications.
     */
    public final ArrayList items = new ArrayList();

    public ElapsedTimer timer;
    public boolean adWatched;

    public Subscribe$State subscriptionState;
    public String selected;
    public BrowserActivity browser;
    public SheetList list;
    public SheetVPNAdapter adapter;
    public VpnSheetReceiver receiver;
    public View disconnect;
    public View checkout;
    public Visibility visibility;
    public ProgressBar progress;
    public View status;
    public View retry;
    public boolean ready;
    /**
     * Re-entry guard for connect; it stays set after the he task is posted.
     */
    public boolean connecting;
    public boolean loaded;
    /**
     * Key to connect once the running connection stops; the state-0 branch of onSignal consumes
     * it.
     */
    public SiteKey pending;

    public boolean showAds;
    public int accentColor;
    public int defaultColor;
    /**
     * The list header with the auto-connect switch; VpnListUpdater shows it once countries load.
     */
    public View headerView;
    public boolean autoConnect;
    public boolean ignoreAutoConnect;
    /**
     * Session id shown on the dashboard row and required before the upgrade sheet opens. Nothing
     * in these sources assigns it.
     */
    public String lastSessionId;

    /**
     * Row markers stored in items. WAIT is added when the view is built and by
     * registerWaitCallback, and DASH is added by onSignal on state 3.
     */
    public enum Type {GIFT, DASH, LAND, GAPS, FOOT, WAIT, FAIL, NONE}

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_vpn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = (BrowserActivity) getActivity();
        timer = new ElapsedTimer();
        accentColor = browser.getColor(R.color.brand);
        defaultColor = browser.themeHelper.color(R.color.icon_tint);
        receiver = new VpnSheetReceiver(this);
        // Registered here and unregistered in onDestroy, so it lives for the fragment's whole
        // lifetime, not just its view.
        AppUtils.registerReceiver(browser, receiver, new IntentFilter(browser.getPackageName() + ":DorteraVPN"));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disconnect = view.findViewById(R.id.disconnect);
        checkout = view.findViewById(R.id.checkout);
        visibility = view.findViewById(R.id.visibility);
        progress = view.findViewById(R.id.progress);
        status = view.findViewById(R.id.status);
        retry = view.findViewById(R.id.retry);
        headerView = view.findViewById(R.id.header);
        view.findViewById(R.id.back).setOnClickListener(new SheetClickListener2(this, 0));
        checkout.setOnClickListener(new SheetClickListener2(this, 1));
        status.setOnClickListener(new SheetClickListener2(this, 2));
        retry.setOnClickListener(new SheetClickListener2(this, 3));
        visibility.setVisibilitylistener(new VpnProgressCallback(this));

        progress.setIndeterminateDrawable(browser.themeHelper.drawable(R.drawable.progress_indeterminate));
        progress.setProgressDrawable(browser.themeHelper.drawable(R.drawable.progress_horizontal));
        progress.setInterpolator(new AccelerateDecelerateInterpolator());

        list = view.findViewById(R.id.list);

        list.setAdapter(adapter = new SheetVPNAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(browser.getApplicationContext()));
        list.setMain(view.findViewById(R.id.scroller));

        // Starts from an empty list holding only the WAIT row, so the notified position is 0.
        items.clear();
        items.add(Type.WAIT);
        adapter.notifyItemInserted(items.indexOf(Type.WAIT));

        // An install id marks the user as subscribed, which skips the gated path in connect and
        // the TaggedHolder path in connectOrSubscribe.
        if (WebViewHelper.hasInstallId(browser)) {
            subscriptionState = Subscribe$State.SUBSCRIBED;
        }

        // connect offers the rewarded ad while the gate has one to give (placement, ads started,
        // none shown in the last 10 minutes).
        showAds = ((AdGate) browser.adsController.queue).isAvailable();

        new TaggedHolder(this, browser.scheduler);

        // Attaches a PackStateListener for the PREMIUM pack to the purchase state map.
        PurchaseManager manager = browser.menuController;
        ((ObservableArrayMap) manager.states).addOnMapChangedCallback(new PackStateListener(manager, Subscribe$Pack.PREMIUM, new SurfSession(10, this, view)));
    }

    /**
     * Shows the WAIT row at most once, because the contains check blocks a second one. It then
     * queues a VpnCallback on the session monitor's list, locking the list while adding.
     */
    public static void registerWaitCallback(SheetVPN vpn) {
        if (!vpn.items.contains(Type.WAIT)) {
            vpn.items.add(Type.WAIT);
            vpn.adapter.notifyItemInserted(vpn.items.indexOf(Type.WAIT));
        }

        BaseWorker queue = vpn.browser.vpnController.sessionMonitor;
        VpnCallback callback = new VpnCallback(vpn);
        synchronized ((ArrayList) queue.target) {
            ((ArrayList) queue.target).add(callback);
        }
        ServiceBinder client = (ServiceBinder) queue.source;
        // Dispatch right away when the service is bound, otherwise bind first
        if (client.service != null) {
            synchronized (queue) {
                new ResultDispatcher(queue, (ArrayList) queue.target, 1);
            }
            return;
        }
        client.bind();
    }

    /**
     * Synchronized on the fragment. The gated path is taken only when showAds is set, adWatched is
     * false, the key is not enabled, the user is not subscribed and the ad gate is enabled. Every
     * other case connects straight away by key name.
     */
    public final synchronized void connect(SiteKey key) {
        if (connecting) return;
        connecting = true;
        if (showAds && !adWatched && !key.enabled && subscriptionState != Subscribe$State.SUBSCRIBED && ((AdGate) browser.adsController.queue).isEnabled()) {
            // With no connection running, a he task is posted with the key and connecting is left
            // true, so repeated taps return early.
            if (!browser.vpnController.isRunning()) {
                AppUtils.post(new he(this, key));
                return;
            }
            // Stop the running connection first; the pending key is connected on the next disconnect signal
            connecting = false;
            pending = key;
            browser.vpnController.disconnect(key.name);
            return;
        }
        connecting = false;
        browser.vpnController.connect(key.name);
    }

    /**
     * A null state counts as not subscribed, and in that case the key is handed to a new
     * TaggedHolder with the browser instead of connecting.
     */
    public static void connectOrSubscribe(SheetVPN vpn, SiteKey key) {
        if (vpn.subscriptionState == null || vpn.subscriptionState != Subscribe$State.SUBSCRIBED) {
            new TaggedHolder(vpn, vpn.browser, key);
            return;
        }
        vpn.connect(key);
    }

    public static void onSignal(SheetVPN vpn, Signal signal) {
        // Signals that arrive before the sheet is ready, and null signals, are dropped without
        // touching signalObservable.
        if (!vpn.ready || signal == null) return;
        vpn.signalObservable.set(signal);
        ArrayList list = vpn.items;
        switch (signal.state) {
            case 1:
            case 2:
                // An attempt of -1 shows retry and checkout as state 0 does; any other attempt
                // shows the progress view instead.
                if (signal.attempt == -1) {
                    vpn.retry.setVisibility(View.VISIBLE);
                    vpn.checkout.setVisibility(View.VISIBLE);
                    vpn.visibility.setVisibility(View.GONE);
                    vpn.status.setVisibility(View.GONE);
                } else {
                    vpn.retry.setVisibility(View.GONE);
                    vpn.checkout.setVisibility(View.GONE);
                    vpn.visibility.setVisibility(View.VISIBLE);
                    vpn.status.setVisibility(View.GONE);
                }
                break;
            case 3:
                vpn.retry.setVisibility(View.GONE);
                vpn.checkout.setVisibility(View.GONE);
                vpn.visibility.setVisibility(View.GONE);
                vpn.status.setVisibility(View.VISIBLE);
                // log is a row position: an existing dashboard row is refreshed, otherwise one is
                // inserted.
                int log = list.indexOf(Type.DASH);
                if (log == -1) {
                    // Insert the dashboard row before the first country
                    Iterator<Object> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        if (item instanceof DataCenter$Country) {
                            log = list.indexOf(item);
                            break;
                        }
                    }
                    // Example: [GIFT, country A, country B] puts DASH at 1 and shifts the
                    // countries down; with no country present, nothing is inserted.
                    if (log > -1) {
                        list.add(log, Type.DASH);
                        vpn.adapter.notifyItemInserted(log);
                    }
                } else {
                    vpn.adapter.notifyItemChanged(log);
                }
                // Runs SheetTask 10 after a 250 ms delay.
                AppUtils.post(new SheetTask(10, vpn), 250);
                break;
            case 0:
                vpn.retry.setVisibility(View.VISIBLE);
                vpn.checkout.setVisibility(View.VISIBLE);
                vpn.visibility.setVisibility(View.GONE);
                vpn.status.setVisibility(View.GONE);
                vpn.stateObservable.set(null);
                log = list.indexOf(Type.DASH);
                // Dropping the row here lets the next state-3 signal insert it again.
                if (log > -1) {
                    list.remove(log);
                    vpn.adapter.notifyItemRemoved(log);
                }
                // Finishes the deferred connect from the disconnect-first path of connect.
                if (vpn.pending != null) {
                    vpn.connect(vpn.pending);
                    vpn.pending = null;
                }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ElapsedTimer elapsed = timer;
        // Report counters that fall outside the 0..100 range
        if ((elapsed.pausedAt < 0) || (elapsed.pausedAt > 100) ||
                (elapsed.resumedAt < 0) || (elapsed.resumedAt > 100)) {
            // Keys: count takes the class-wide instance count, countries takes resumedAt, and the
            // value key takes pausedAt. For example, a pausedAt of 150 sends one event.
            EventTracker evt = browser.analyticsClient;
            StatusReport report = new StatusReport();
            report.put("count", ElapsedTimer.instanceCount);
            report.put("countries", timer.resumedAt);
            report.put(Constants.valueKey, timer.pausedAt);
            evt.event("vpn-ui", null, null, report);
        }
        if (receiver != null) browser.unregisterReceiver(receiver);
    }
}
