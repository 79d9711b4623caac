package com.google.android.gms.internal.ads;

import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SiteKey;

import app.ads.AdFetchCallback;
import app.ads.AdGate;
import app.ads.AdSession;
import app.ads.TimedAd;
import app.bridge.MultiHandler;
import app.bridge2.Dispatcher;

/**
 * (App logic under an AdMob package name.) The rewarded ad shown before a premium VPN country
 * is connected. SheetVPN.connect posts one when the ad gate applies; run() shows a pooled
 * ad, or waits for the gate's running fetch, or starts a fetch of its own. The answers come back
 * through Dispatcher kind 30 (isAdExpired / reportFetchResult) and MultiHandler kind 22
 * (reportAdStats), which end the attempt with a(he, connect).
 * x = the sheet, r = the country key, d = start time (ms), g = the action of the "vpn-ad" events.
 */
public final class he implements Runnable {
    public final Object x;
    public final Object r;
    public final long d;
    public final Object g;

    public he(SheetVPN sheet, SiteKey key) {
        this.x = sheet;
        this.r = key;
        this.d = System.currentTimeMillis();
        this.g = key.name;
    }

    @Override
    public void run() {
        SheetVPN sheet = (SheetVPN) this.x;
        AdGate gate = (AdGate) sheet.host.adManager.queue;
        Dispatcher state = new Dispatcher(30, this);
        synchronized (gate.pool) {
            if (gate.pool.size() > 0) {
                new AdSession(gate, (TimedAd) gate.pool.remove(0), new MultiHandler(22, state));
                return;
            }
        }
        // A fetch of the gate is already running: its result is handed to this attempt.
        if (gate.pendingAd != null) {
            gate.pendingState = state;
            return;
        }
        new AdFetchCallback(gate, gate.shortDelay, state);
    }

    /**
     * Ends the attempt: the sheet may connect again; with connect the ad counts as watched and
     * the country is connected.
     */
    public static void a(he attempt, boolean connect) {
        SheetVPN sheet = (SheetVPN) attempt.x;
        sheet.connecting = false;
        if (connect) {
            sheet.adWatched = true;
            sheet.host.vpnController.connect(((SiteKey) attempt.r).name);
        }
    }
}
