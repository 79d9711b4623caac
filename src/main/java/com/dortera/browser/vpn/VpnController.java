/*
 * Drives the VPN from the browser activity. connect and disconnect send action bundles to the VPN
 * service. onSignal handles each state signal: state 3 starts the uptime clock, restarts the local
 * NetX proxy when PROXY_OVERRIDE is supported, rebuilds the OkHttp clients and records the server.
 * State 0 adds the finished session to totalUptime, rebuilds the clients and stops the proxy. The
 * signal is then published to listeners, except a state-0 signal that arrives while a connect is
 * switching.
 */
package com.dortera.browser.vpn;

import android.content.IntentFilter;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.surf.SurfAdapter;

import app.background.AppUtils;
import app.background.CookieSettings;
import app.netx.proxy.NetXServer;
import features.FeatureFlags;
import app.core.TaggedHolder;

import androidx.databinding.ObservableField;

import okhttp3.OkHttpClient;

import java.nio.channels.Selector;

public final class VpnController {
    public final BrowserActivity app;
    /** app under the name the toolbar classes read it by. */
    public final BrowserActivity browser;
    /** app under the name the VPN toggle reads it by (BridgeHandler kind 29). */
    public final BrowserActivity activity;
    /**
     * Observers of this field receive each signal that onSignal passes on.
     */
    public final ObservableField<Signal> listeners;
    public final VpnReceiver networkCallback;
    public final SessionStateHolder sessionMonitor;
    public final VpnPermissionRequester permissionLauncher;
    /**
     * connectStart is the wall-clock ms when the current connected session began, or 0 when there
     * is none. totalUptime adds up the ms of finished sessions.
     */
    public long connectStart = 0L, totalUptime = 0L;
    /**
     * connected mirrors whether the last signal had state 3. switching is set by connect and
     * cleared by the next non-null signal.
     */
    public boolean connected, switching;
    public String serverAddress;

    public VpnController(BrowserActivity app) {
        this.app = app;
        this.browser = app;
        this.activity = app;
        this.listeners = new ObservableField<>();
        // The session holder, receiver and permission requester are all created before the
        // receiver is registered below, so a broadcast never finds them missing.
        this.sessionMonitor = new SessionStateHolder(this, app, app);
        this.networkCallback = new VpnReceiver(this, app);
        this.permissionLauncher = new VpnPermissionRequester(app);
        // The broadcast action is the package name plus ":DorteraVPN", e.g. "app.pkg:DorteraVPN".
        AppUtils.registerReceiverCompat(app, networkCallback, new IntentFilter(app.getPackageName() + ":DorteraVPN"));
    }

    public final boolean isConnected() {
        Signal signal = sessionMonitor.getSignal();
        // Returns false when no signal has arrived yet; only state 3 counts as connected.
        return signal != null && signal.state == 3;
    }

    public final void connect(String code) {
        FirebaseAnalytics analytics = app.analytics;
        Bundle params = new Bundle();
        params.putString("country", code);
        analytics.logEvent("vpn", params);
        // Lets onSignal drop the state-0 signal that can arrive while the service switches to the
        // new country.
        switching = true;
        Bundle meta = new Bundle();
        meta.putString("action", "connect");
        meta.putString("country", code);
        // bpp tells the service whether MULTI_PROFILE is supported.
        meta.putBoolean("bpp", FeatureFlags.isSupported("MULTI_PROFILE"));
        app.utils.startServiceWith(VPN.class, meta);
    }

    public final void disconnect(String name) {
        Bundle meta = new Bundle();
        meta.putString("action", "disconnect");
        meta.putString("from", name);
        app.utils.startServiceWith(VPN.class, meta);
    }

    public final void onSignal(Signal signal) {
        // A null signal changes nothing, not even connected or switching.
        if (signal == null) return;
        int state = signal.state;

        // track quickly for below checks
        connected = state == 3;
        switch (state) {
            case 0: {
                // For example, a session that started at 1000 ms and ends at 61000 ms adds 60000
                // to totalUptime and resets connectStart to 0.
                if (connectStart > 0L) {
                    totalUptime += System.currentTimeMillis() - connectStart;
                    connectStart = 0L;
                }

                // rebuild the http clients, then stop the local proxy
                TaggedHolder clients = app.tabManager.storage;
                // Each client gets a fresh OkHttpClient with a new cookie jar over the same
                // CookieManager. The first slot is optional and skipped when null.
                CookieSettings primary = (CookieSettings) clients.third;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.cookieJar(new SurfAdapter(0, (CookieManager) primary.cookieManager));
                primary.client = builder.build();
                CookieSettings secondary = (CookieSettings) clients.first;
                if (secondary != null) {
                    OkHttpClient.Builder secondaryBuilder = new OkHttpClient.Builder();
                    secondaryBuilder.cookieJar(new SurfAdapter(0, (CookieManager) secondary.cookieManager));
                    secondary.client = secondaryBuilder.build();
                }

                com.google.android.gms.internal.appset.d_2 proxyHolder = app.pollingHelper;
                NetXServer server = (NetXServer) proxyHolder.g_2;
                if (server != null) {
                    // The holder is cleared before the server is stopped. wakeup makes a thread
                    // blocked in select() on that selector return at once.
                    proxyHolder.g_2 = null;
                    server.running = false;
                    Selector selector = server.selector;
                    if (selector != null) selector.wakeup();
                }
                break;
            }

            case 3: {
                // Repeated state-3 signals keep the first start time, so one session is not split.
                if (connectStart == 0L)
                    connectStart = System.currentTimeMillis();

                // restart the local proxy if enabled, then rebuild the http clients
                com.google.android.gms.internal.appset.d_2 proxyHolder = app.pollingHelper;
                // Without PROXY_OVERRIDE, any existing proxy server is left as it is.
                if (FeatureFlags.isSupported("PROXY_OVERRIDE")) {
                    NetXServer server = (NetXServer) proxyHolder.g_2;
                    if (server != null) {
                        proxyHolder.g_2 = null;
                        server.running = false;
                        Selector selector = server.selector;
                        if (selector != null) selector.wakeup();
                    }
                    // A new server replaces the old one only after the old one has been marked
                    // stopped.
                    proxyHolder.g_2 = new NetXServer(proxyHolder);
                }

                TaggedHolder clients = app.tabManager.storage;
                CookieSettings primary = (CookieSettings) clients.third;
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.cookieJar(new SurfAdapter(0, (CookieManager) primary.cookieManager));
                primary.client = builder.build();
                CookieSettings secondary = (CookieSettings) clients.first;
                if (secondary != null) {
                    OkHttpClient.Builder secondaryBuilder = new OkHttpClient.Builder();
                    secondaryBuilder.cookieJar(new SurfAdapter(0, (CookieManager) secondary.cookieManager));
                    secondary.client = secondaryBuilder.build();
                }

                serverAddress = signal.server;
                break;
            }
        }

        // a disconnect signal right after an explicit connect is not passed on
        if (switching && state == 0) {
            switching = false;
            return;
        }
        // For example, after connect, a state-0 signal is dropped and clears switching, so the
        // following state-3 signal is published. Signals with other state numbers only update
        // connected and are published.
        switching = false;
        listeners.set(signal);
    }

    /** connect / isConnected under the names the VPN auto-connect task and sheet use. */
    public final void select(String code) {
        connect(code);
    }

    public final boolean isRunning() {
        return isConnected();
    }
}
