package com.dortera.browser.ui.sheet;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.AdGate;
import app.ads.PackStateListener;
import app.ads.PurchaseManager;
import com.google.android.gms.internal.ads.he;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheetFragment;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.bridge.BridgeClient;
import com.dortera.browser.core.bridge.BridgeDispatch;
import com.dortera.browser.core.bridge.BridgeService;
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
import util.CallbackQueue;
import util.Constants;
import app.web.WebViewHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Bottom sheet listing VPN locations. The rows list mixes Type markers with country entries, and
 * onSignal keeps at most one DASH row, placed just before the first country.
 */
public class SheetVPN extends BaseSheetFragment {

    public final androidx.databinding.k_2 connectedItem = new androidx.databinding.k_2();
    public final androidx.databinding.k_2 lastSignal = new androidx.databinding.k_2();
    public final ArrayList items = new ArrayList();

    public ElapsedTimer timer;
    public boolean adWatched;

    public Subscribe$State subscribeState;
    public String selected;
    public BrowserActivity browser;
    public SheetList list;
    public SheetVPNAdapter adapter;
    public androidx.appcompat.app.w_2 receiver;
    public View disconnect;
    public View checkout;
    public Visibility visibility;
    public ProgressBar progress;
    public View status;
    public View retry;
    public boolean ready;
    /**
     * connect returns early while this is set. The ad-gated branch that posts a task leaves it
     * set.
     */
    public boolean connecting;
    public boolean loaded;
    /**
     * Key to connect once the running connection reports state 0. It is cleared right after that
     * connect call.
     */
    public SiteKey pending;

    public boolean showAds;
    public int accentColor;
    public int defaultColor;

    public enum Type {GIFT, DASH, LAND, GAPS, FOOT, WAIT, FAIL, NONE}

    @Override
    public final int getLayoutId() {
        return 2131493066;
    }

    @Override
    public final void y(Bundle savedInstanceState) {
        super.y(savedInstanceState);
        browser = (BrowserActivity) g();
        timer = new ElapsedTimer();
        accentColor = browser.getColor(2131034146);
        defaultColor = browser.themeHelper.color(2131034189);
        receiver = new androidx.appcompat.app.w_2(10, this);
        // The broadcast action is prefixed with the package name. The receiver is unregistered
        // again in B.
        AppUtils.registerReceiver(browser, receiver, new IntentFilter(browser.getPackageName() + ":ExampleVPN"));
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
        view.findViewById(R.id.back).setOnClickListener(new SheetClickListener2(this, 0));
        checkout.setOnClickListener(new SheetClickListener2(this, 1));
        status.setOnClickListener(new SheetClickListener2(this, 2));
        retry.setOnClickListener(new SheetClickListener2(this, 3));
        visibility.setVisibilitylistener(new SurfSession(9, this));

        progress.setIndeterminateDrawable(browser.themeHelper.drawable(2131165942));
        progress.setProgressDrawable(browser.themeHelper.drawable(2131165943));
        progress.setInterpolator(new AccelerateDecelerateInterpolator());

        list = view.findViewById(R.id.list);

        list.setAdapter(adapter = new SheetVPNAdapter(this));
        list.setLayoutManager(new LinearLayoutManager(browser.getApplicationContext()));
        list.setMain(view.findViewById(R.id.scroller));

        // Each time the view is created, the list is reset to the single WAIT row.
        items.clear();
        items.add(Type.WAIT);
        adapter.e(items.indexOf(Type.WAIT));

        // When isUnlocked holds, the state is SUBSCRIBED, so connect skips the ad gate and
        // connectOrSubscribe connects directly.
        if (WebViewHelper.isUnlocked(browser)) {
            subscribeState = Subscribe$State.SUBSCRIBED;
        }

        new TaggedHolder(this, browser.scheduler);

        PurchaseManager manager = browser.menuController;
        ((androidx.databinding.j_2) manager.states).n(new PackStateListener(manager, Subscribe$Pack.PREMIUM, new SurfSession(10, this, view)));
    }

    /**
     * Adds the WAIT row at most once, then queues a VpnCallback on the controller's queue.
     */
    public static void registerWaitCallback(SheetVPN vpn) {
        if (!vpn.items.contains(Type.WAIT)) {
            vpn.items.add(Type.WAIT);
            vpn.adapter.e(vpn.items.indexOf(Type.WAIT));
        }

        CallbackQueue queue = vpn.browser.vpnController.queue;
        VpnCallback callback = new VpnCallback(vpn);
        // Listeners are added under the list's own lock, while the dispatch below locks the queue
        // instead.
        synchronized ((ArrayList) queue.listeners) {
            ((ArrayList) queue.listeners).add(callback);
        }
        BridgeClient client = (BridgeService) queue.client;
        // Dispatch right away when the service is bound, otherwise bind first
        if (client.service != null) {
            synchronized (queue) {
                new BridgeDispatch(queue, (ArrayList) queue.listeners, 1);
            }
            return;
        }
        client.bind();
    }

    /**
     * Synchronized together with the connecting flag, so overlapping taps start a single request.
     * The ad gate applies only when ads are shown, none was watched, the key is not enabled, the
     * user is not subscribed and the gate is enabled.
     */
    public final synchronized void connect(SiteKey key) {
        if (connecting) return;
        connecting = true;
        if (showAds && !adWatched && !key.enabled && subscribeState != Subscribe$State.SUBSCRIBED && ((AdGate) browser.adsController.gate).isEnabled()) {
            if (!browser.vpnController.isRunning()) {
                // connecting stays true on this branch, so further connect calls return early.
                AppUtils.post(new he(this, key));
                return;
            }
            // Stop the running connection first; the pending key is connected on the next disconnect signal
            connecting = false;
            pending = key;
            browser.vpnController.disconnect(key.name);
            return;
        }
        // The flag is cleared before handing off, so a later tap can connect again.
        connecting = false;
        browser.vpnController.connect(key.name);
    }

    public static void connectOrSubscribe(SheetVPN vpn, SiteKey key) {
        // A null state takes the subscribe path too.
        if (vpn.subscribeState == null || vpn.subscribeState != Subscribe$State.SUBSCRIBED) {
            new TaggedHolder(vpn, vpn.browser, key);
            return;
        }
        vpn.connect(key);
    }

    /**
     * Ignored until ready is set, and for null signals. States 1 and 2 show retry and checkout
     * only when attempt is -1, otherwise the visibility view. State 3 shows status and the
     * dashboard row. State 0 resets the buttons and connects any pending key.
     */
    public static void onSignal(SheetVPN vpn, Signal signal) {
        if (!vpn.ready || signal == null) return;
        vpn.lastSignal.d(signal);
        ArrayList list = vpn.items;
        switch (signal.state) {
            case 1:
            case 2:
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
                    // With no country rows in the list, no dashboard row is inserted.
                    if (log > -1) {
                        list.add(log, Type.DASH);
                        vpn.adapter.e(log);
                    }
                } else {
                    vpn.adapter.d(log);
                }
                // Runs 250 ms after the connected state is handled.
                AppUtils.post(new SheetRunnable(10, vpn), 250);
                break;
            case 0:
                vpn.retry.setVisibility(View.VISIBLE);
                vpn.checkout.setVisibility(View.VISIBLE);
                vpn.visibility.setVisibility(View.GONE);
                vpn.status.setVisibility(View.GONE);
                vpn.connectedItem.d(null);
                log = list.indexOf(Type.DASH);
                if (log > -1) {
                    list.remove(log);
                    vpn.adapter.g(log);
                }
                // A key deferred by connect while another connection was running is connected now.
                // pending is cleared only after the call.
                if (vpn.pending != null) {
                    vpn.connect(vpn.pending);
                    vpn.pending = null;
                }
        }
    }

    @Override
    public final void B() {
        super.B();
        ElapsedTimer elapsed = timer;
        // Report counters that fall outside the 0..100 range
        if ((elapsed.pausedAt < 0) || (elapsed.pausedAt > 100) ||
                (elapsed.resumedAt < 0) || (elapsed.resumedAt > 100)) {
            EventTracker evt = browser.analyticsClient;
            StatusReport report = new StatusReport();
            report.put("count", ElapsedTimer.count);
            report.put("countries", timer.resumedAt);
            report.put(Constants.valueKey, timer.pausedAt);
            evt.event("vpn-ui", null, null, report);
        }
        // Pairs with the registration in y and is skipped when no receiver was created.
        if (receiver != null) browser.unregisterReceiver(receiver);
    }
}
