/*
 * Receives the outcome of an interstitial ad load. Both outcomes send a "dis" analytics event with
 * these fields: whether the activity is resumed, whether the VPN is connected, whether the VPN
 * sheet is open, ms since loadStart, mode "fail" or "load", life and source.
 */
package com.dortera.browser.vpn;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.ui.sheet.SheetVPN;

import app.netx.proxy.StatusReport;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final VpnController host;
    public final long loadStart;
    public final int life;
    public final String source;

    public InterstitialLoadListener(VpnController host, long loadStart, int life, String source) {
        this.host = host;
        this.loadStart = loadStart;
        this.life = life;
        this.source = source;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError e) {
        super.onAdFailedToLoad(e);
        // The resumed and connected flags are read once, so the event and the show decision below
        // use the same values.
        final boolean running = host.app.resumed;
        final boolean connected = host.isConnected();
        EventTracker tracker = host.app.analyticsClient;
        StatusReport params = new StatusReport();
        params.put("running", running);
        params.put("active", connected);
        params.put("sheet", host.app.surfaceHelper.find(SheetVPN.class) != null);
        // For example, a load started at 1000 ms that answers at 3500 ms reports time 2500.
        params.put("time", System.currentTimeMillis() - loadStart);
        params.put("mode", "fail");
        params.put("life", life);
        params.put("from", source);
        tracker.trackEvent("dis", null, null, params);
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        super.onAdLoaded(ad);
        final boolean running = host.app.resumed;
        final boolean connected = host.isConnected();
        EventTracker tracker = host.app.analyticsClient;
        StatusReport params = new StatusReport();
        params.put("running", running);
        params.put("active", connected);
        params.put("sheet", host.app.surfaceHelper.find(SheetVPN.class) != null);
        params.put("time", System.currentTimeMillis() - loadStart);
        params.put("mode", "load");
        params.put("life", life);
        params.put("from", source);
        tracker.trackEvent("dis", null, null, params);
        // The ad is shown only while the activity is resumed and the VPN is not connected;
        // otherwise the loaded ad is not shown.
        if (running && !connected) ad.show(host.app);
    }
}
