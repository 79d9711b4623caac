/*
 * Bottom sheet for the Area69 connection: it builds its buttons and a list that starts with a
 * single WAIT row, then updates both as Signal objects arrive. applySignal drives the UI from each
 * signal's state, inserting a DASH row before the first country when connected and removing it
 * when disconnected. requestConnect connects directly, hands the request to a posted task, or
 * starts a disconnect and parks the request in pending, which applySignal resubmits once state 0
 * arrives. waitForBridge queues a CountriesCallback on the bridge, then runs a BridgeTask over the
 * queued callbacks or binds the connection. A broadcast receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.dortera.browser.ui.sheet;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import billing.AdGate;
import billing.StateRequest;

import com.google.android.gms.internal.ads.fq;
import com.dortera.browser.R;
import com.dortera.browser.core.BaseSheet;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.bridge.Bridge;
import com.dortera.browser.core.bridge.BridgeTask;
import com.dortera.browser.core.bridge.Connection;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.revenue.Subscribe$State;
import com.dortera.browser.ui.view.SheetList;
import com.dortera.browser.ui.view.Visibility;

import io.area69.Area69;
import io.area69.Area69Client;
import io.area69.DataCenter$Country;
import io.area69.Signal;

import java.util.ArrayList;

import listeners.SheetListener;
import premium.PremiumCheck;
import util.AndroidUtils;

public class SheetArea69 extends BaseSheet {
    public static final int DEFAULT_MODE = 0;
    public androidx.appcompat.app.c0_2 receiver;
    public boolean started;
    public boolean loaded;
    public Area69Adapter adapter;
    public BrowserActivity browser;
    /**
     * Re-entry guard for requestConnect; it is cleared on the direct-connect and disconnect-first
     * paths but stays set when the request goes to the posted task.
     */
    public boolean connectIn_progress;
    /**
     * applySignal does nothing unless this is true.
     */
    public boolean isAttached;
    public SheetList list;
    /**
     * Request parked while a disconnect runs; applySignal resubmits it on a state-0 signal and
     * then sets it back to null.
     */
    public ConnectRequest pending;
    public Subscribe$State subscribeState;
    /**
     * When true, requestConnect connects directly whatever the subscription or ad gate says.
     */
    public boolean bypassIgnore;
    public View vButtonConnect;
    public View vButtonDisconnect;
    public View vButtonSettings;
    public View vHeader;
    public Visibility vLabelStatus;
    public ProgressBar vProgress;

    /**
     * Adapter rows, mixing Type markers with DataCenter$Country entries; indexes into this list
     * are the positions passed to the adapter's notify calls.
     */
    public final ArrayList mItems = new ArrayList<>();
    public final androidx.databinding.j_2 vStateChanges = new androidx.databinding.j_2();
    public final androidx.databinding.j_2 vSignalChanges = new androidx.databinding.j_2();

    /**
     * Row kinds stored in mItems beside country entries; WAIT is the initial placeholder and DASH
     * is present only while connected.
     */
    public enum Type {
        GIFT,
        DASH,
        LAND,
        FOOT,
        WAIT,
        FAIL,
        NONE
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sheet_area69;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browser = getBrowser();
        receiver = new androidx.appcompat.app.c0_2(11, this);
        // The filter action is the package name plus ":Area69", so only broadcasts with exactly
        // that action reach the receiver.
        AndroidUtils.registerReceiver(browser, receiver, new IntentFilter(browser.getPackageName() + ":Area69"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, which was made on browser, so the unregister
        // goes through browser too.
        if (receiver != null) browser.unregisterReceiver(receiver);
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        vHeader = v.findViewById(R.id.vpn_h);
        vButtonConnect = v.findViewById(R.id.vpn_c);
        vLabelStatus = v.findViewById(R.id.vpn_l);
        vProgress = v.findViewById(R.id.vpn_p);
        vButtonDisconnect = v.findViewById(R.id.vpn_d);
        vButtonSettings = v.findViewById(R.id.vpn_s);

        // The three buttons share Area69Click and are told apart only by the int passed with it
        // (0, 1, 2).
        vButtonConnect.setOnClickListener(new Area69Click(this, 0));

        vButtonDisconnect.setOnClickListener(new Area69Click(this, 1));

        vButtonSettings.setOnClickListener(new Area69Click(this, 2));

        vLabelStatus.setVisibilitylistener(new SheetListener(this));

        vProgress.setIndeterminateDrawable(browser.themes.getDrawable(R.drawable.a69_btn_connecting));
        vProgress.setProgressDrawable(browser.themes.getDrawable(R.drawable.a69_btn_progress));
        vProgress.setInterpolator(new AccelerateDecelerateInterpolator());
        list = v.findViewById(R.id.list);
        list.setAdapter(adapter = new Area69Adapter(this));
        list.setLayoutManager(new LinearLayoutManager(browser.getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        list.setMain(v.findViewById(R.id.sheet_main));
        // The list restarts holding just the WAIT row, so the insert is reported at position 0.
        mItems.clear();
        mItems.add(Type.WAIT);
        adapter.notifyItemInserted(mItems.indexOf(Type.WAIT));
        // A failed premium check leaves subscribeState unchanged here.
        if (PremiumCheck.isPremium(browser.storage)) subscribeState = Subscribe$State.SUBSCRIBED;

        new SignalWatcher(this, browser.executor);

        SheetListener eventState = new SheetListener(this, 27, v);
        ((androidx.databinding.i_2) browser.billing.d).m(new StateRequest(browser.billing, Subscribe$Pack.PREMIUM, eventState));
    }

    public static void applySignal(SheetArea69 sheet, Signal signal) {
        // Both a null signal and a detached sheet are ignored; every accepted signal is passed to
        // vSignalChanges before the state switch.
        if (sheet.isAttached) if (signal != null) {
            sheet.vSignalChanges.e(signal);
            ArrayList items = sheet.mItems;
            // 0: disconnected, 1 and 2: switching, 3: connected
            switch (signal.state) {
                case 1:
                case 2:
                    // A progress of -1 while switching brings back the connect and settings
                    // buttons instead of the status label.
                    if (signal.progress == -1) {
                        sheet.vButtonSettings.setVisibility(View.VISIBLE);
                        sheet.vButtonConnect.setVisibility(View.VISIBLE);
                        sheet.vLabelStatus.setVisibility(View.GONE);
                    } else {
                        sheet.vButtonSettings.setVisibility(View.GONE);
                        sheet.vButtonConnect.setVisibility(View.GONE);
                        sheet.vLabelStatus.setVisibility(View.VISIBLE);
                    }
                    sheet.vButtonDisconnect.setVisibility(View.GONE);
                    return;
                case 3:
                    sheet.vButtonSettings.setVisibility(View.GONE);
                    sheet.vButtonConnect.setVisibility(View.GONE);
                    sheet.vLabelStatus.setVisibility(View.GONE);
                    sheet.vButtonDisconnect.setVisibility(View.VISIBLE);
                    // The DASH row goes just before the first country; e.g. [GIFT, countryA,
                    // countryB] gives index 1 and becomes [GIFT, DASH, countryA, countryB]. With
                    // no country in the list nothing is inserted, and an existing DASH row is only
                    // refreshed.
                    int index = items.indexOf(Type.DASH);
                    if (index == -1) {
                        for (Object item : items)
                            if (item instanceof DataCenter$Country) {
                                index = items.indexOf(item);
                                break;
                            }
                        if (index > -1) {
                            items.add(index, Type.DASH);
                            sheet.adapter.notifyItemInserted(index);
                        }
                    } else sheet.adapter.notifyItemChanged(index);
                    // A SheetRunnable is posted with a delay of 250 on every connected signal,
                    // including repeats.
                    AndroidUtils.post(new SheetRunnable(1, sheet), 250);
                    return;
                case 0:
                    sheet.vButtonSettings.setVisibility(View.VISIBLE);
                    sheet.vButtonConnect.setVisibility(View.VISIBLE);
                    sheet.vLabelStatus.setVisibility(View.GONE);
                    sheet.vButtonDisconnect.setVisibility(View.GONE);
                    // On disconnect the state observable gets null and the DASH row, if present,
                    // is removed.
                    sheet.vStateChanges.e(null);
                    int dash = items.indexOf(Type.DASH);
                    if (dash > -1) {
                        items.remove(dash);
                        sheet.adapter.notifyItemRemoved(dash);
                    }
                    // This resubmits the request parked by requestConnect's disconnect-first
                    // branch, then clears it.
                    if (sheet.pending != null) {
                        sheet.requestConnect(sheet.pending);
                        sheet.pending = null;
                    }
            }
        }
    }

    /**
     * Synchronized together with the connectIn_progress flag, so a call made while an earlier
     * request is still on the posted path returns at once.
     */
    public final synchronized void requestConnect(ConnectRequest request) {
        if (connectIn_progress) return;
        connectIn_progress = true;
        // Connects directly when bypassIgnore is set, the request is free, the user is subscribed,
        // or the ad gate is disabled.
        if (bypassIgnore || request.free || subscribeState == Subscribe$State.SUBSCRIBED || !((AdGate) browser.ads.gate).isEnabled()) {
            connectIn_progress = false;
            browser.area69.connect(request.location, request.option);
        } else if (!browser.area69.isConnected()) {
            // When not connected, the request goes to a task posted with this sheet and the
            // request, and connectIn_progress stays true.
            AndroidUtils.post(new fq(this, request));
        } else {
            // disconnect first; the request is retried once the stopped signal arrives
            connectIn_progress = false;
            pending = request;
            Area69Client client = browser.area69;
            // The disconnect is sent as a service start of Area69 with action "disconnect" and the
            // request location as "from".
            String from = request.location;
            AndroidUtils utils = client.host.utils;
            Bundle bundle = new Bundle();
            bundle.putString("action", "disconnect");
            bundle.putString("from", from);
            utils.startService(Area69.class, bundle);
        }
    }

    /**
     * Shows the WAIT row if absent, queues a CountriesCallback for this sheet on the bridge, then
     * processes the queue at once if a service is bound.
     */
    public static void waitForBridge(SheetArea69 sheet) {
        // The contains check keeps repeated calls from adding a second WAIT row.
        if (!sheet.mItems.contains(Type.WAIT)) {
            sheet.mItems.add(Type.WAIT);
            sheet.adapter.notifyItemInserted(sheet.mItems.indexOf(Type.WAIT));
        }
        Bridge bridge = sheet.browser.area69.bridge;
        CountriesCallback callback = new CountriesCallback(sheet);
        synchronized (bridge.pending) {
            bridge.pending.add(callback);
        }
        Connection connection = bridge.connection;
        if (connection.service != null) {
            synchronized (bridge) {
                new BridgeTask(bridge, bridge.pending, 0);
            }
        } else {
            // With no bound service only bind() is called, and the callback stays in
            // bridge.pending.
            connection.bind();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
