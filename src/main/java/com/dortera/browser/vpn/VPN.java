/*
 * Android service that runs the WireGuard tunnel. It takes connect and disconnect commands through
 * onStartCommand, installs a config and retries bring-up, tracking progress in state and
 * stateDetail (idle, installing, connecting, active). Each setState call clears or fills the
 * per-session fields, starts or tears down scheduled work, and pushes a fresh Signal to both the
 * notification and an app broadcast. Binder clients reach the service through VPN$4, and
 * parseConfig rebuilds a Config from its own wg-quick text before it is handed to GoBackend.
 */
package com.dortera.browser.vpn;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import app.core.TaggedHolder;
import app.tabs.MapSupplier;
import app.netx.proxy.StatusReport;
import app.background.AppUtils;
import app.background.BackgroundTask;

import com.dortera.browser.R;
import com.google.android.gms.internal.ads.Ob;
import com.google.android.gms.internal.ads.eN;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.interfaces.Debug;
import com.dortera.browser.ui.sheet.SheetTask;
import com.google.firebase.FirebaseApp;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Statistics;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.Attribute;
import com.wireguard.config.Config;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.Interface;
import com.wireguard.config.ParseException;
import com.wireguard.config.Peer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.Request;

public class VPN extends Service {

    /**
     * DNS choices are restored by constant name with valueOf; servers is the comma-separated list
     * passed to the installer.
     */
    public enum DnsServer {
        CloudFlareDNS("CloudFlare DNS", "1.1.1.1, 1.0.0.1, 2606:4700:4700::1111, 2606:4700:4700::1001", R.string.vpn_dns_cloudflare),
        GoogleDNS("Google DNS", "8.8.8.8, 8.8.4.4, 2001:4860:4860::8888, 2001:4860:4860::8844", R.string.vpn_dns_google);

        public final int description;
        public final String label;
        public final String servers;

        DnsServer(String label, String servers, int descriptionRes) {
            this.label = label;
            this.servers = servers;
            this.description = descriptionRes;
        }
    }

    /**
     * startTunnel switches on ordinal(), so reordering these constants changes their meaning:
     * MOBILE sets no app list, DORTERA allows only this package, INCLUDE allows the saved list
     * plus this package, EXCLUDE disallows the saved list minus this package.
     */
    public enum Protection {
        MOBILE,
        DORTERA,
        INCLUDE,
        EXCLUDE
    }

    public static final int ZERO = 0;

    public VpnTunnel tunnel;
    public TaggedHolder connectionPrefs;
    public eN currentCountry;
    public AppUseReceiver appUseReceiver;

    /**
     * VPN$4 reuses this list until cacheExpiry, a wall-clock millisecond time.
     */
    public ArrayList cachedCountries;
    public long cacheExpiry;

    public EventTracker appCore;

    public GoBackend backend;
    public UsageNotifier notifier;
    /**
     * This is the millisecond baseline for the elapsed "time" value sent by reportConnection.
     */
    public long connectStartedAt;
    public long pendingSince;
    /**
     * This holds the country being installed before currentCountry is set; buildSignal falls back
     * to it.
     */
    public String pendingCountry;
    /**
     * This holds a country requested while active; setState(0) clears it and dispatches a connect
     * to it.
     */
    public String pendingCountry2;

    public String requestedCountry;
    public String serverAddress;
    public String serverDetail;
    /**
     * This is set from AppUtils.nowSeconds when state 3 starts background tasks, and serves as the
     * base for Report.duration.
     */
    public long sessionStartedAt;
    public ScheduledExecutorService scheduler;
    private Timer autoDisconnectTimer;
    public int state;
    /**
     * This holds the attempt number while connecting; -1 marks an abandoned attempt, which lets
     * connect start a new tunnel even when state is not idle.
     */
    public int stateDetail;
    public VpnTaskHandler statusNotifier;
    public VpnTaskHandler syncClient;
    public boolean bypassProtection;
    public boolean reconnecting;

    /**
     * A report is built only while the tunnel is up and a country is set; duration is now minus
     * sessionStartedAt in seconds, e.g. 1000 and 940 give 60.
     */
    public static Report buildReport(VPN vpn) {
        if (vpn.isTunnelUp() && vpn.currentCountry != null) {
            Statistics tunnelData = vpn.backend.getStatistics(vpn.tunnel);
            int duration = (int) (AppUtils.nowSeconds() - vpn.sessionStartedAt);
            String cc = vpn.currentCountry.c;
            return new Report(cc, duration, tunnelData.totalRx(), tunnelData.totalTx(), vpn.serverAddress, vpn.serverDetail);
        }
        return null;
    }

    /**
     * Uses the same derivation as DataCenter$Country: no language, only the region code, rendered
     * in the default locale.
     */
    public static String displayCountryName(String code) {
        return new Locale("", code).getDisplayName();
    }

    // Re-reads the config's wg-quick text and rebuilds it from its [Interface] and [Peer] sections
    public static Config parseConfig(Config config) {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(
                            new ByteArrayInputStream(config.toWgQuickString().getBytes(StandardCharsets.UTF_8))));
            // Peers are fed to the builder as each [Peer] section ends, while interface lines are
            // collected and applied only after the whole text has been read.
            Config.Builder session = new Config.Builder();
            boolean inPeer = false;
            boolean hasInterface = false;
            boolean inInterface = false;
            ArrayList interfaceLines = new ArrayList();
            ArrayList peerLines = new ArrayList();
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    // Drop everything after '#'
                    int hash = line.indexOf(35);
                    String cleaned = hash != -1 ? line.substring(0, hash) : line;
                    String trimmed = cleaned.trim();
                    if (trimmed.isEmpty()) {
                        continue;
                    } else if (trimmed.startsWith("[")) {
                        // A new header first flushes the open peer, so each [Peer] block is parsed
                        // separately; a header other than [Interface] or [Peer] throws.
                        if (inPeer) {
                            session.parsePeer(peerLines);
                            peerLines.clear();
                        }
                        if ("[Interface]".equalsIgnoreCase(trimmed)) {
                            inPeer = false;
                            hasInterface = true;
                            inInterface = true;
                        } else if ("[Peer]".equalsIgnoreCase(trimmed)) {
                            inInterface = false;
                            inPeer = true;
                        } else {
                            throw new Ob((Throwable) null);
                        }
                    } else if (inInterface) {
                        interfaceLines.add(trimmed);
                    } else if (inPeer) {
                        peerLines.add(trimmed);
                    } else {
                        // Any non-empty text before the first section header is rejected.
                        throw new Ob((Throwable) null);
                    }
                } else {
                    // At end of input the last peer is flushed, and text with no [Interface]
                    // header is rejected.
                    if (inPeer) {
                        session.parsePeer(peerLines);
                    }
                    if (!hasInterface) {
                        throw new Ob((Throwable) null);
                    }
                    Interface.Builder wgLine = new Interface.Builder();
                    for (Object item : interfaceLines) {
                        // Each line must split into a key and a value; keys are matched
                        // case-insensitively in the English locale, and an unknown key throws.
                        Attribute pair = Attribute.parse((CharSequence) item).orElseThrow(new MapSupplier(1));
                        String key = pair.getKey().toLowerCase(Locale.ENGLISH);
                        String value = pair.getValue();
                        switch (key) {
                            case "excludedapplications":
                                wgLine.parseExcludedApplications(value);
                                break;
                            case "privatekey":
                                wgLine.parsePrivateKey(value);
                                break;
                            case "address":
                                try {
                                    String[] parts = Attribute.split(value);
                                    for (String part : parts) {
                                        wgLine.addAddress(InetNetwork.parse(part));
                                    }
                                    break;
                                } catch (ParseException e) {
                                    throw new Ob(e);
                                }
                            case "dns":
                                wgLine.parseDnsServers(value);
                                break;
                            case "mtu":
                                try {
                                    int val = Integer.parseInt(value);
                                    // A negative MTU throws, while 0 is accepted but leaves the
                                    // MTU unset, e.g. "MTU = 0" produces no explicit MTU.
                                    if (val < 0) {
                                        throw new Ob((Throwable) null);
                                    }
                                    if (val != 0) wgLine.setMtu(val);
                                    break;
                                } catch (NumberFormatException e) {
                                    throw new Ob(e);
                                }
                            case "includedapplications":
                                wgLine.parseIncludedApplications(value);
                                break;
                            case "listenport":
                                try {
                                    int port = Integer.parseInt(value);
                                    // Ports outside 0 to 65535 throw, and 0 leaves the port unset,
                                    // e.g. 1234 is set but 70000 fails.
                                    if (port >= 0 && port <= 65535) {
                                        if (port != 0) wgLine.setListenPort(port);
                                        break;
                                    }
                                    throw new Ob((Throwable) null);
                                } catch (NumberFormatException e) {
                                    throw new Ob(e);
                                }
                            default:
                                throw new Ob((Throwable) null);
                        }
                    }
                    session.setInterface(wgLine.build());
                    return session.build();
                }
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves through sneakyThrow, so callers see the
            // original exception without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True only when the backend's current tunnel is this service's tunnel and it is up.
     */
    public final boolean isTunnelUp() {
        GoBackend backend = this.backend;
        VpnTunnel t = tunnel;
        return backend.getState(t) == Tunnel.State.UP;
    }

    /**
     * The bubble goes out on the app intent action with message set to "bubble".
     */
    public final void sendBubble(String messageText) {
        sendBroadcast(newAppIntent().putExtra("message", "bubble").putExtra("bubble", messageText));
    }

    /**
     * The signal uses pendingCountry and a null server while no country data is attached.
     */
    public final Signal buildSignal() {
        int state = this.state;
        int detail = this.stateDetail;
        eN country = this.currentCountry;
        String countryName = country == null ? pendingCountry : country.c;
        String serverName = country == null ? null : country.e;
        return new Signal(countryName, state, detail, serverName);
    }

    /**
     * Attempts 0 to 5 try to bring the tunnel up; a count of 6 or more forces it down, records
     * detail -1 and reports failure.
     */
    public final void connectWithRetry(eN countryData, int retryCount) {
        this.currentCountry = countryData;
        setState(2, retryCount > 5 ? -1 : retryCount);
        if (retryCount > 5) {
            try {
                // Shutdown errors are swallowed, because the failure is reported next either way.
                backend.setState(tunnel, Tunnel.State.DOWN, null);
            } catch (Exception e) {
            }
            reportConnection(countryData, retryCount, false);
            return;
        } else {
            try {
                Config config = parseConfig(countryData.b);
                backend.setState(tunnel, Tunnel.State.UP, config);
                // Bring-up continues in ConnectionWaiter, which receives the same country data and
                // attempt count; this method returns immediately.
                new ConnectionWaiter(this, countryData, retryCount).start();
            } catch (Exception e) {
                Object[] messages = new Object[1];
                // On any error the next attempt runs recursively before the log and event calls,
                // so nesting ends at count 6 at the latest.
                connectWithRetry(countryData, retryCount + 1);
                messages[0] = "WG CONNECT ERROR: " + e.getMessage();
                AppUtils.logDebug(messages);
                EventTracker eventTracker = appCore;
                eventTracker.trackEvent("error", null, null, new StatusReport("wg-connect", e));
                return;
            }
        }
    }

    public final void connect(String countryCode) {
        int currentState = this.state;
        // When active, the new country is queued and the tunnel is torn down; while busy with a
        // live attempt, only a bubble is shown; when idle or after detail -1, a new tunnel starts.
        if (currentState == 3) {
            pendingCountry2 = countryCode;
            try {
                backend.setState(tunnel, Tunnel.State.DOWN, null);
                return;
            } catch (Exception e) {
                return;
            }
        } else if (currentState != 0 && stateDetail != -1) {
            sendBubble(getString(R.string.vpn_connection_lost));
        } else {
            startTunnel(countryCode);
        }
    }

    /**
     * The config must have at least one peer, since get(0) on an empty list throws.
     */
    public final void reportConnection(eN countryData, int retryCount, boolean success) {
        String[] addressHolder = new String[]{null};
        Config tunnelConfig = countryData.b;
        // addr is read from the one-element array handed to ValueCapture and stays null if nothing
        // fills it.
        tunnelConfig.getPeers().get(0).getEndpoint().ifPresent(new ValueCapture(0, addressHolder));
        EventTracker eventTracker = appCore;
        StatusReport report = new StatusReport();
        report.put("done", success);
        report.put("time", System.currentTimeMillis() - connectStartedAt);
        report.put("trys", retryCount);
        report.put("addr", addressHolder[0]);
        report.put("land", countryData.c);
        // Failed attempts also attach the full wg-quick text of the config as bytes.
        if (!success) {
            report.put("conf", tunnelConfig.toWgQuickString().getBytes());
        }
        eventTracker.trackEvent("vpn-connect", null, null, report);
    }

    /**
     * Enters state 1 with detail 0, then reads the saved protection and DNS names; a missing or
     * unparsable value keeps MOBILE and CloudFlare.
     */
    public final void startTunnel(String countryCode) {
        pendingCountry = countryCode;
        setState(1, 0);
        Protection protection = Protection.MOBILE;
        DnsServer dnsServer = DnsServer.CloudFlareDNS;
        String allowedApps;
        String disallowedApps;
        String includedRaw;
        String excludedRaw;
        try {
            String savedProtection = appCore.eventHelper.get("vpn-c-protection");
            if (savedProtection != null) {
                protection = Protection.valueOf(savedProtection);
            }
        } catch (Exception e) {
        }
        try {
            String savedDns = appCore.eventHelper.get("vpn-c-dns-servers");
            if (savedDns != null) {
                dnsServer = DnsServer.valueOf(savedDns);
            }
        } catch (Exception e) {
        }
        switch (protection.ordinal()) {
            case 0:
                allowedApps = null;
                disallowedApps = null;
                break;
            case 1:
                allowedApps = getPackageName();
                disallowedApps = null;
                break;
            case 2:
                allowedApps = appCore.eventHelper.get("vpn-c-selected-apps");
                disallowedApps = null;
                break;
            case 3:
                disallowedApps = appCore.eventHelper.get("vpn-c-selected-apps");
                allowedApps = null;
                break;
            default:
                allowedApps = null;
                disallowedApps = null;
                break;
        }
        // A blank saved list counts as no list, e.g. "  " becomes null while "a,b" is kept.
        String includedRaw2 = (allowedApps == null || !allowedApps.trim().isEmpty()) ? allowedApps : null;
        String excludedRaw2 = (disallowedApps == null || !disallowedApps.trim().isEmpty()) ? disallowedApps : null;

        if (includedRaw2 != null) {
            ArrayList includedList = new ArrayList(Arrays.asList(TextUtils.split(includedRaw2, ",")));
            // An include list always gains this app's package name if it is missing, e.g. "a,b"
            // becomes "a,b" plus the package name.
            if (!includedList.contains(getPackageName())) {
                includedList.add(getPackageName());
            }
            includedRaw = TextUtils.join(",", includedList);
        } else {
            includedRaw = includedRaw2;
        }
        if (excludedRaw2 != null) {
            ArrayList excludedList = new ArrayList(Arrays.asList(TextUtils.split(excludedRaw2, ",")));
            // An exclude list always loses this app's package name; ArrayList.remove drops only
            // its first occurrence.
            excludedList.remove(getPackageName());
            excludedRaw = TextUtils.join(",", excludedList);
        } else {
            excludedRaw = excludedRaw2;
        }
        // The installer receives the country code twice, plus the exclusions, inclusions and DNS
        // list; the created object is not stored here.
        new VpnInstaller(this, this, countryCode, excludedRaw, includedRaw, dnsServer.servers, countryCode);
    }

    /**
     * The broadcast action is the package name plus ":DorteraVPN"; app receivers must filter on the
     * same string.
     */
    public final Intent newAppIntent() {
        return new Intent(getPackageName() + ":DorteraVPN");
    }

    /**
     * Runs when state 3 begins: it posts the tunnel's public key (or "none") to the sync endpoint,
     * stamps the session start, schedules an IP probe with a 250 delay, resets connectionPrefs and
     * starts two repeating jobs.
     */
    public final void startBackgroundTasks() {
        String publicKey;
        VpnTaskHandler syncHandler = this.syncClient;
        eN country = this.currentCountry;
        if (country == null) {
            publicKey = "none";
        } else {
            publicKey = country.b.getInterface().getKeyPair().getPublicKey().toBase64();
        }
        SyncCallback handler = new SyncCallback(this);
        Request.Builder request = syncHandler.buildApiRequest("sync");
        MultipartBody.Builder body = new MultipartBody.Builder();
        body.setType(MultipartBody.FORM);
        body.addFormDataPart("public-key", publicKey);
        request.post(body.build());
        syncHandler.requestAsync(request.build(), new VpnTaskHandler(2, syncHandler, handler), true, true);
        this.sessionStartedAt = AppUtils.nowSeconds();
        AppUtils.postDelayed2(new IpProbeStarter(this, this.sessionStartedAt), 250);
        TaggedHolder connInfo = this.connectionPrefs;
        connInfo.first = null;
        connInfo.third = null;
        ((ArrayList) connInfo.second).clear();
        // The jobs run with 1 s and 10 s gaps between runs, the second after a 5 s wait; they stop
        // when setState(0) shuts this scheduler down or onDestroy runs.
        this.scheduler.scheduleWithFixedDelay(new SheetTask(17, this), 0L, 1000L, TimeUnit.MILLISECONDS);
        this.scheduler.scheduleWithFixedDelay(new MonitorTask(this), 5000L, 10000L, TimeUnit.MILLISECONDS);
    }

    // State codes as shown by Signal.toString(): 0 Idl, 1 Ins, 2 Con, 3 Act
    public final synchronized void setState(int newState, int detail) {
        // Synchronized so the state, detail and session fields change together; the closing Signal
        // reflects the new values.
        state = newState;
        stateDetail = detail;
        // When idle, a queued country marks the record as a reconnect unless another disconnect
        // reason is set; the scheduler is then replaced because a shut-down executor rejects new
        // tasks.
        if (newState == 0) {
            String prevCountry = (String) connectionPrefs.first;
            if (prevCountry == null || prevCountry.equals("normal")) {
                String pending2 = pendingCountry2;
                if (pending2 != null) {
                    TaggedHolder connInfo = connectionPrefs;
                    connInfo.third = pending2;
                    connInfo.first = "reconnect";
                }
            }
            sendBubble(getString(R.string.vpn_reconnecting, new Object[]{displayCountryName(currentCountry.c)}));
            scheduler.shutdown();
            // The replacement pool has one thread, whereas the pool from onCreate has two.
            scheduler = Executors.newScheduledThreadPool(1);
            UsageNotifier oldNotifier = notifier;
            if (oldNotifier != null) {
                oldNotifier.b();
            }
            notifier = null;
            pendingCountry = null;
            currentCountry = null;
            serverAddress = null;
            serverDetail = null;
            // The queued country is cleared before it is dispatched, so a later idle transition
            // does not dispatch it again.
            String pending2 = pendingCountry2;
            pendingCountry2 = null;
            if (pending2 != null) {
                AppUtils.postDelayed2(new DispatchTask(pending2, 1, this));
            }
        } else if (newState == 1) {
            // Detail -1 here only adds a bubble; entering state 1 always clears the country and
            // server fields.
            if (detail == -1) {
                sendBubble(getString(R.string.vpn_connecting));
            }
            currentCountry = null;
            serverAddress = null;
            serverDetail = null;
        } else if (newState == 2) {
            // Detail -1 is the abandon path from connectWithRetry and is announced as a
            // disconnect.
            if (detail == -1) {
                sendBubble(getString(R.string.vpn_disconnected_from, new Object[]{displayCountryName(currentCountry.c)}));
            }
            pendingCountry = null;
            serverAddress = null;
            serverDetail = null;
        } else if (newState == 3) {
            // Background tasks start first, so sessionStartedAt is stamped as soon as state 3
            // begins.
            startBackgroundTasks();
            eN country = currentCountry;
            if (country != null) {
                serverAddress = country.d;
            }
            notifier = new UsageNotifier(this, country);
            sendBubble(getString(R.string.vpn_connected_to, new Object[]{displayCountryName(currentCountry.c)}));
        }
        // The notification and the broadcast each receive a freshly built Signal of the new state.
        statusNotifier.updateNotification(buildSignal());
        sendBroadcast(newAppIntent().putExtra("message", "signal").putExtra("signal", buildSignal()));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new VPN$4(this);
    }

    @Override
    public final void onCreate() {
        android.support.v4.media.session.a_2.C();
        FirebaseApp.initializeApp(getApplicationContext());
        if (Debug.PROCESS_IDS.debug()) {
            AppUtils.logDebug("VPN Process", android.os.Process.myPid());
        }
        // The service starts idle, and every helper is created here because setState and
        // onStartCommand use them without null checks.
        this.stateDetail = 0;
        this.state = 0;
        this.appCore = new EventTracker(this);
        this.scheduler = Executors.newScheduledThreadPool(2);
        this.connectionPrefs = new TaggedHolder(19, (byte) 0);
        this.tunnel = new VpnTunnel(this);
        this.syncClient = new VpnTaskHandler(this, 3);
        this.backend = new GoBackend(getApplicationContext());
        this.statusNotifier = new VpnTaskHandler(this, 5);
        this.appUseReceiver = new AppUseReceiver(this);
        AppUtils.registerReceiverCompat(this, appUseReceiver, new IntentFilter(getPackageName() + ":AppUse"));
        autoDisconnectTimer = new Timer();
        // The auto-disconnect task runs immediately and then every 60 s until onDestroy cancels
        // the timer.
        autoDisconnectTimer.schedule(new AutoDisconnectTask(this), 0L, 60000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(appUseReceiver);
        appUseReceiver = null;
        if (autoDisconnectTimer != null) {
            autoDisconnectTimer.cancel();
            autoDisconnectTimer = null;
        }
        // shutdownNow interrupts running scheduled jobs instead of waiting for them.
        scheduler.shutdownNow();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Objects.requireNonNull(intent);
            String action = intent.getStringExtra("action");
            Objects.requireNonNull(action);
            // The hash selects a case and equals confirms it, so only the exact strings "connect"
            // and "disconnect" set choice; anything else does nothing.
            int choice = -1;
            switch (action.hashCode()) {
                case 530405532:
                    if (action.equals("disconnect")) {
                        choice = 1;
                        break;
                    }
                    break;
                case 951351530:
                    if (action.equals("connect")) {
                        choice = 0;
                        break;
                    }
                    break;
            }
            if (choice == 0) {
                bypassProtection = intent.getBooleanExtra("bpp", false);
                String country = intent.getStringExtra("country");
                if (country == null) {
                    country = "XX";
                }
                requestedCountry = country;
                connect(country);
            } else if (choice == 1) {
                TaggedHolder connInfo = connectionPrefs;
                // With the reason "normal", setState(0) can still relabel the record as a
                // reconnect if a country is queued.
                connInfo.first = "normal";
                connInfo.third = intent.getStringExtra("from");
                new BackgroundTask(7, this).start();
            }
        } catch (NullPointerException e) {
            // A null intent or action lands here and is only printed, leaving the state untouched.
            e.printStackTrace();
        }
        // The value 2 is START_NOT_STICKY, so the system does not recreate the service after
        // killing it unless intents are pending.
        return 2;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is rethrown unchanged; the
        // method never returns, and its return type only lets callers write throw.
        throw (T) thrown;
    }
}
