/*
 * Runs an Android service that brings a WireGuard tunnel up and down through GoBackend and reports
 * its progress to the rest of the app. A "connect" start command leads to start2 and startTunnel,
 * which read the protection and DNS preferences and build the included and excluded app lists.
 * connect then hands a re-parsed config to the backend, retrying and finally asking for a fresh
 * config through connectWithConfig. Every transition goes through setState, which updates the
 * shared state and detail fields, clears or fills the tunnel fields and publishes a Signal to the
 * notifier and as a broadcast. Once connected, startSyncTimers puts periodic tasks on the
 * executor, which a disconnect shuts down and replaces.
 */
package io.area69;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.app.c0_2;
import androidx.appcompat.widget.v_2;
import androidx.recyclerview.widget.d_2;

import com.google.android.gms.internal.ads.dk;
import com.google.android.gms.internal.ads.dk1;
import com.google.android.gms.internal.ads.h8;
import com.google.android.gms.internal.ads.zn;
import com.google.common.base.l;
import com.dortera.browser.R;
import com.dortera.browser.core.BrowserCore;
import com.dortera.browser.interfaces.Debug;
import com.dortera.browser.ui.sheet.ConfigBuilder;
import com.dortera.browser.ui.sheet.DelayedTask;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;
import com.wireguard.config.BadConfigException$Location;
import com.wireguard.config.BadConfigException$Reason;
import com.wireguard.config.BadConfigException$Section;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import keys.KeyData;
import keys.KeyFormatError;
import keys.KeyPairData;
import net.BodyType;
import net.FormBuilder;
import net.RequestBuilder;
import startup.Startup;
import store.ErrorReport;
import store.ProcessMarker;
import store.Settings;
import tasks.ConnectCallback;
import tools.Utils;
import wgconfig.Attribute;
import wgconfig.ConfigException;
import wgconfig.Network;
import wgconfig.ParseError;
import wgconfig.ParseErrorSupplier;
import wgconfig.PeerConfig;
import wgconfig.TunnelConfig;

/**
 * Connection state lives in public mutable fields, and helper objects such as Area69Tunnel,
 * ConnectThread, TickTask and SyncTask are built with this instance. setState is the only
 * synchronized method, so it is where state and detail change together.
 */
public class Area69 extends Service {

    /**
     * Routing modes chosen by the "a69c-protection" preference, which stores the constant name.
     * INCLUDE and EXCLUDE use the "a69c-selected-apps" list as included or excluded packages,
     * DORTERA includes only this app's package, and MOBILE leaves both lists empty. Renaming a
     * constant makes stored values stop matching, and startTunnel then falls back to MOBILE.
     */
    public enum Protection {
        MOBILE,
        DORTERA,
        INCLUDE,
        EXCLUDE
    }

    /**
     * DNS choices stored by constant name under "a69c-dns-servers". startTunnel passes servers, a
     * comma separated list of IPv4 and IPv6 addresses, to TunnelRequest, and falls back to
     * CloudFlareDNS when the stored name is missing or unknown.
     */
    public enum DnsServer {
        CloudFlareDNS("CloudFlare DNS",
                "1.1.1.1, 1.0.0.1, 2606:4700:4700::1111, 2606:4700:4700::1001",
                R.string.dns_cloudflare
        ),
        GoogleDNS("Google DNS",
                "8.8.8.8, 8.8.4.4, 2001:4860:4860::8888, 2001:4860:4860::8844",
                R.string.dns_google
        );

        public final String label;
        public final String servers;
        /**
         * A string resource id, not text; resolve it with getString before showing it.
         */
        public final int description;

        DnsServer(String label, String servers, int description) {
            this.label = label;
            this.servers = servers;
            this.description = description;
        }
    }

    /**
     * Startup.init runs first, and settings must exist before Startup.isPending reads it. The
     * fields used by setState and getSignal (config, client, callback, signalNotifier) are all
     * assigned before the receiver and the timer are registered, so neither can reach a null
     * field.
     */
    @Override
    public final void onCreate() {
        Startup.init();
        new ProcessMarker(getFilesDir(), this.getClass().getName());

        if (Debug.PROCESS_IDS.debug()) {
            Utils.log("Area69 Process", android.os.Process.myPid());
        }

        // Starting in state 0 with detail 0 is what start2 treats as idle and ready for
        // startTunnel.
        detail = 0;
        state = 0;
        settings = new Settings(this);
        // Two worker threads at first; setState replaces this pool with a single-thread one after
        // each disconnect.
        executor = Executors.newScheduledThreadPool(2);
        premiumPending = Startup.isPending(settings);
        config = new l(19, 0);

        core = new BrowserCore(Area69.this);
        core.setup(null, null);

        callback = new Area69Tunnel(Area69.this);
        client = new Area69Client(Area69.this);
        backend = new GoBackend(getApplicationContext());
        signalNotifier = new SignalNotifier(Area69.this);

        // Listens for broadcasts whose action is the package name followed by ":A69". The
        // reference is kept so onDestroy can unregister it.
        Utils.registerReceiver(this, receiver = new c0_2(12, Area69.this), new IntentFilter(getPackageName() + ":A69"));
        timer = new Timer();
        // PeriodicCheck runs immediately and then every 60000 ms, one minute, on the Timer's own
        // thread until onDestroy cancels it.
        timer.schedule(new PeriodicCheck(Area69.this), 0, 60000);
    }

    /**
     * Dispatches on the "action" extra. "connect" records the bypass flag and country, then calls
     * start2; "disconnect" stores "normal" and the "from" extra in config before
     * scheduleReconnect. Any other action does nothing.
     */
    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            // A null intent or a missing "action" extra throws NullPointerException here, which
            // the catch below prints, so such starts are ignored.
            Objects.requireNonNull(intent);
            switch (Objects.requireNonNull(intent.getStringExtra("action"))) {
                case "connect" -> {
                    bypassPolicy = intent.getBooleanExtra("bpp", false);
                    final String names = intent.getStringExtra("country");
                    // Without a "country" extra the placeholder code "XX" is used.
                    countryCode = names == null ? "XX" : names;
                    start2(countryCode, intent.getBooleanExtra("premium", false));
                }
                case "disconnect" -> {
                    config.d = "normal";
                    config.r = intent.getStringExtra("from");
                    scheduleReconnect();
                }
            }
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
        // START_NOT_STICKY: if the process is killed, Android does not recreate the service until
        // another start command arrives.
        return Service.START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new Area69Controller.Stub() {

            final private Area69 service = Area69.this;

            @Override
            public void setCountries(boolean isSubscribed, final Area69Countries countries) {
                Area69Client listTask = new Area69Client(this, 1, countries);
                if (service.countryList != null && (service.countryListExpiry > System.currentTimeMillis())) {
                    listTask.deliver(service.countryList);
                } else {
                    Area69Client client = service.client;
                    Area69Client loader = new Area69Client(service, 0, listTask);
                    RequestBuilder request = client.request("countries");
                    FormBuilder form = new FormBuilder();
                    form.type(BodyType.FORM);
                    form.add("ping", "pong");
                    request.body(form.build());
                    client.enqueue(new v_2(request), new ClientCallback(client, loader, 0), false, true);
                }
            }

            @Override
            public void flush() {
                // Only sets premiumPending to true; onCreate takes its first value from
                // Startup.isPending.
                service.premiumPending = true;
            }

            @Override
            public byte[] getReport() {
                // buildReport returns null unless the tunnel is up and a country is pending, so
                // callers of getReport must accept a null array.
                Parcelable parcel = buildReport(service);
                if (parcel == null) return null;
                // The Parcelable is written into a pooled Parcel and marshalled to raw bytes.
                // recycle comes after marshall, which has already produced the returned array, and
                // the bytes can only be read back with the same Parcel format.
                Parcel parcelDerpoblock = Parcel.obtain();
                parcel.writeToParcel(parcelDerpoblock, 0);
                byte[] signal = parcelDerpoblock.marshall();
                parcelDerpoblock.recycle();
                return signal;
            }

            @Override
            public byte[] getState() {
                // Unlike getReport this never returns null, because getSignal always builds a
                // Signal.
                Parcelable parcel = service.getSignal();
                Parcel parcelDerpoblock = Parcel.obtain();
                parcel.writeToParcel(parcelDerpoblock, 0);
                byte[] signal = parcelDerpoblock.marshall();
                parcelDerpoblock.recycle();
                return signal;
            }
        };
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering first stops broadcasts from reaching a service being torn down.
        // shutdownNow attempts to interrupt running TickTask and SyncTask work instead of letting
        // it finish.
        unregisterReceiver(receiver);
        receiver = null;
        timer.cancel();
        executor.shutdownNow();
    }

    public Area69Tunnel callback;
    /**
     * While a country is pending, its c and e fields fill the Signal; otherwise serverCountry is
     * reported with null. The reference is copied into a local first, so both reads see the same
     * object even if setState clears pendingCountry in between.
     */
    public final Signal getSignal() {
        dk1 pending = pendingCountry;
        return new Signal(state, detail,
                pending == null ? serverCountry : (String) pending.c,
                (pending == null ? null : (String) pending.e),
                premium
        );
    }

    /**
     * Builds the flag image address by plain concatenation; the code is neither escaped nor
     * checked.
     */
    public static String flagUrl(String code) {
        return "https://cdn.example/flags/" + code + ".svg?v=73";
    }

    /**
     * A Locale holding only a country part yields that country's display name in the device's
     * default language.
     */
    public static String countryName(String code) {
        return new Locale("", code).getDisplayName();
    }

    /**
     * The elapsed value is Utils.now() minus connectedAt, which startSyncTimers sets, narrowed to
     * int. The next two values come from the object the backend returns for this service's
     * callback.
     */
    public static Report buildReport(final Area69 service) {
        if (service.isTunnelUp() && (service.pendingCountry != null)) {
            d_2 stats = service.backend.b(service.callback);
            return new Report((String) service.pendingCountry.c, service.premium,
                    (int)(Utils.now() - service.connectedAt), stats.i(), stats.j(),
                    service.tunnelAddress, service.tunnelDns
            );
        } else {
            return null;
        }
    }

    /**
     * The tunnel counts as up only when the backend's c field is this service's own callback
     * object; any other object there reads as down.
     */
    public final boolean isTunnelUp() {
        return (backend.c == callback ? Tunnel.State.UP : Tunnel.State.DOWN) == Tunnel.State.UP;
    }

    public c0_2 receiver;
    /**
     * Posts an Area69Task with flag 0 carrying the text. setState uses the same task with flag 1
     * to pass on a parked country.
     */
    public final void showStatus(final String text) {
        Utils.post(new Area69Task(this, text, 0));
    }

    /**
     * State codes as used here: 0 after a disconnect, 1 while startTunnel prepares, 2 while
     * connect attempts run, and 3, which starts the sync timers and shows the connected message.
     * detail is the attempt number, or -1 after a failure.
     */
    public int detail, state;
    public boolean premium, premiumPending, bypassPolicy;
    /**
     * pendingReason holds the country start2 was asked for while a tunnel was up; setState(0, ...)
     * clears it and posts it on.
     */
    public String countryCode, pendingReason;
    public String serverCountry, tunnelAddress, tunnelDns;
    /**
     * connectedAt is the Utils.now() value recorded in startSyncTimers, while countryListExpiry is
     * in System.currentTimeMillis units.
     */
    public long connectedAt, unusedStamp, unusedTimestamp, countryListExpiry;
    public ArrayList countryList;
    public dk1 pendingCountry;
    public Settings settings;
    /**
     * Replaced on every setState(0, ...), so tasks must be scheduled on the current field value,
     * not on a reference kept from earlier.
     */
    public ScheduledExecutorService executor;
    private Timer timer;
    public SignalNotifier signalNotifier;
    public l config;
    public dk session;
    public BrowserCore core;
    public Area69Client client;
    public GoBackend backend;

    /**
     * Starts a new zn thread built with this service and returns without waiting for it.
     */
    public final void scheduleReconnect() {
        new zn(11, this).start();
    }

    /**
     * Attempts count up from the given iteration. Each exception from bringing the tunnel up calls
     * connect again with iteration + 1, so starting from 0 there are six tries (0 to 5). The
     * seventh call, with iteration 6, sets detail -1, which shows the connect failure message,
     * takes the tunnel down and asks connectWithConfig for a new config.
     */
    public final void connect(final dk1 pending, final int iteration) {
        pendingCountry = pending;
        setState(2, iteration > 5 ? -1 : iteration);
        if (iteration > 5) {
            try {
                // Failures while stopping are ignored, because a new config is requested next
                // regardless.
                backend.c(Tunnel.State.DOWN, null, callback);
            } catch (Exception e) {
            }
            connectWithConfig(pending, iteration, false);
        } else {
            try {
                // The stored config is re-parsed through parseConfig before use. ConnectThread
                // starts only when the backend call returns without throwing.
                backend.c(Tunnel.State.UP, parseConfig((TunnelConfig) pending.b), callback);
                new ConnectThread(this, pending, iteration).start();
            } catch (final Exception e) {
                // The retry runs before this failure is logged and reported, so with repeated
                // failures the reports come after all nested attempts, newest first.
                connect(pending, iteration + 1);
                Utils.log("WG CONNECT ERROR: " + e.getMessage());
                settings.dispatch("error", null, null, new ErrorReport(settings, "wg-connect", e));
            }
        }
    }

    // Reads the [Interface] and [Peer] sections of the config text into a new config
    public static TunnelConfig parseConfig(TunnelConfig config) {
        // The config is written out with toText and read back line by line, so only what toText
        // emits is parsed. Any Throwable, including a checked IOException from readLine, leaves
        // through sneakyThrow unchanged.
        try {
            byte[] bytes = config.toText().getBytes(StandardCharsets.UTF_8);
            ByteArrayInputStream input = new ByteArrayInputStream(bytes);
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            ConfigBuilder builder = new ConfigBuilder(18);
            ArrayList<String> list = new ArrayList<>();
            ArrayList<String> list1 = new ArrayList<>();
            boolean hasInterface = false;
            boolean inInterface = false;
            boolean inPeer = false;
            for (; ; ) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                int commentIndex;
                // Everything from the first '#' to the end of the line is dropped before trimming.
                // "MTU = 1420 # note" becomes "MTU = 1420", and a line holding only a comment is
                // skipped as empty.
                if ((commentIndex = line.indexOf('#')) != -1) {
                    line = line.substring(0, commentIndex);
                }
                line = line.trim();
                if (!line.isEmpty()) {
                    if (line.startsWith("[")) {
                        // A new section header closes the current peer: its collected lines go to
                        // builder.addPeer and the list is cleared for the next peer.
                        if (inPeer) {
                            builder.addPeer(list1);
                            list1.clear();
                        }
                        // Section names match case-insensitively, so "[interface]" works, and any
                        // other bracketed name throws ConfigException. Several [Interface]
                        // sections append to the same list.
                        if ("[Interface]".equalsIgnoreCase(line)) {
                            hasInterface = true;
                            inInterface = true;
                            inPeer = false;
                        } else if ("[Peer]".equalsIgnoreCase(line)) {
                            inInterface = false;
                            inPeer = true;
                        } else {
                            BadConfigException$Section section = BadConfigException$Section.CONFIG;
                            BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                            BadConfigException$Reason reason = BadConfigException$Reason.INVALID_KEY;
                            throw new ConfigException(0);
                        }
                    } else if (inInterface) {
                        list.add(line);
                    } else if (inPeer) {
                        list1.add(line);
                    } else {
                        // A setting line before any section header is rejected.
                        BadConfigException$Section section = BadConfigException$Section.CONFIG;
                        BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                        BadConfigException$Reason reason = BadConfigException$Reason.INVALID_KEY;
                        throw new ConfigException(0);
                    }
                }
            }
            // The last peer has no following header, so it is flushed here at the end of input.
            if (inPeer) {
                builder.addPeer(list1);
            }
            // A config needs an [Interface] section; peers alone are rejected.
            if (!hasInterface) {
                BadConfigException$Section section = BadConfigException$Section.CONFIG;
                BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                BadConfigException$Reason reason = BadConfigException$Reason.INVALID_KEY;
                throw new ConfigException(0);
            }
            h8 interfaceBuilder = new h8(6);
            // Each interface line must parse as an Attribute; otherwise the supplier's exception
            // is thrown with the raw line.
            for (final String entry : list) {
                final Attribute attribute = (Attribute) Attribute
                        .parse(entry)
                        .orElseThrow(new ParseErrorSupplier(0, entry));
                final String key;
                // Keys are lowercased with Locale.ENGLISH so matching does not depend on the
                // device language; under a Turkish default locale "PrivateKey" would get a dotless
                // i and miss its case. A repeated PrivateKey, MTU or ListenPort overwrites the
                // earlier value, while each Address line adds to a set.
                switch (key = attribute.key.toLowerCase(Locale.ENGLISH)) {
                    case "excludedapplications":
                        interfaceBuilder.d(attribute.value);
                        break;
                    case "privatekey":
                        try {
                            interfaceBuilder.u =
                                    new KeyPairData(KeyData.decode(attribute.value));
                        } catch (final KeyFormatError exception) {
                            BadConfigException$Section section = BadConfigException$Section.CONFIG;
                            BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                            throw new ConfigException(exception);
                        }
                        break;
                    case "address":
                        try {
                            // Each part split off by Attribute.SEPARATOR is parsed as a Network,
                            // and one unparsable part rejects the whole config.
                            for (final String presumedAddress :
                                    Attribute
                                            .SEPARATOR
                                            .split(attribute.value)) {
                                final Network parsedAddress =
                                        Network
                                                .parse(presumedAddress);
                                ((Set)
                                        interfaceBuilder.a)
                                        .add(parsedAddress);
                            }
                        } catch (final ParseError exception) {
                            BadConfigException$Section section = BadConfigException$Section.CONFIG;
                            BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                            throw new ConfigException(exception);
                        }
                        break;
                    case "dns":
                        interfaceBuilder.c(attribute.value);
                        break;
                    case "mtu":
                        try {
                            final int mtu =
                                    Integer.parseInt(attribute.value);
                            // Negative values are rejected; 0 stores an empty Optional, and "1420"
                            // stores Optional.of(1420). Non-numeric text turns the
                            // NumberFormatException into a ConfigException.
                            if (mtu < 0) {
                                BadConfigException$Section section = BadConfigException$Section.CONFIG;
                                BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                                BadConfigException$Reason reason = BadConfigException$Reason.INVALID_KEY;
                                String.valueOf(mtu);
                                throw new ConfigException(0);
                            } else {
                                interfaceBuilder.w = mtu == 0 ? Optional.empty() : Optional.of(mtu);
                            }
                        } catch (final NumberFormatException exception) {
                            BadConfigException$Section section = BadConfigException$Section.CONFIG;
                            BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                            throw new ConfigException(exception);
                        }
                        break;
                    case "includedapplications":
                        interfaceBuilder.e(attribute.value);
                        break;
                    case "listenport":
                        try {
                            final int port =
                                    Integer.parseInt(attribute.value);
                            // Ports outside 0 to 65535 are rejected; 0 stores an empty Optional,
                            // and 51820 stores Optional.of(51820).
                            if (port < 0 || port > 65535) {
                                BadConfigException$Section section = BadConfigException$Section.CONFIG;
                                BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                                BadConfigException$Reason reason = BadConfigException$Reason.INVALID_KEY;
                                String.valueOf(port);
                                throw new ConfigException(0);
                            } else {
                                interfaceBuilder.v = port == 0 ? Optional.empty() : Optional.of(port);
                            }
                        } catch (final NumberFormatException exception) {
                            BadConfigException$Section section = BadConfigException$Section.CONFIG;
                            BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                            throw new ConfigException(exception);
                        }
                        break;
                    // Any key not handled above, including peer keys such as PublicKey placed
                    // under [Interface], rejects the config.
                    default: {
                        BadConfigException$Section section = BadConfigException$Section.CONFIG;
                        BadConfigException$Location location = BadConfigException$Location.TOP_LEVEL;
                        BadConfigException$Reason reason = BadConfigException$Reason.INVALID_KEY;
                        throw new ConfigException(0);
                    }
                }
            }
            // The interface is built only after every line has passed, and a new TunnelConfig is
            // returned.
            builder.iface = interfaceBuilder.b();
            return new TunnelConfig(builder);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception is thrown as is, without wrapping. The RuntimeException return type
        // only lets callers write "throw sneakyThrow(...)" so the compiler sees the method end.
        throw (T) thrown;
    }

    /**
     * Needs at least one peer. The first peer's endpoint, when present, is handed to
     * EndpointReader with a one-element array that stays null when no endpoint exists. That array
     * goes to ConnectCallback along with the pending config, iteration and gostream2 through the
     * "a69-connect" dispatch.
     */
    public final void connectWithConfig(
            final dk1 pending,
            final int iteration,
            final boolean gostream2) {
        final String[] address = {null};
        ((PeerConfig) ((TunnelConfig) pending.b)
                .peers
                .get(0))
                .endpoint
                .ifPresent(new EndpointReader(address));
        settings.dispatch(
                "a69-connect",
                null,
                null,
                new ConnectCallback(this, gostream2, iteration, address, pending));
    }

    /**
     * With a tunnel in state 3, the requested country is parked in pendingReason and the tunnel is
     * taken down, and setState(0, ...) later posts it. When idle (state 0) or after a failure
     * (detail -1), a new tunnel starts at once. Any other state only shows the wait message, and
     * premium is recorded in every case.
     */
    public final void start2(final String country, final boolean premium) {
        this.premium = premium;
        if (state == 3) {
            pendingReason = country;
            try {
                // Errors from stopping are ignored; state stays 3 until setState is called with 0.
                backend.c(Tunnel.State.DOWN, null, callback);
            } catch (Exception e) {
            }
        } else if ((state == 0) || (detail == -1)) {
            startTunnel(country);
        } else {
            showStatus(getString(R.string.a69_wait));
        }
    }

    /**
     * State 1 clears pendingCountry, so getSignal reports serverCountry as the target while the
     * request is prepared. Unreadable or unknown preference values are ignored and the defaults
     * MOBILE and CloudFlareDNS remain.
     */
    public final void startTunnel(final String country) {
        serverCountry = country;
        setState(1, 0);
        Area69.Protection protection = Area69.Protection.MOBILE;
        DnsServer server = DnsServer.CloudFlareDNS;
        try {
            final String prefferedProtection = settings.prefs.get("a69c-protection");
            if (prefferedProtection != null) {
                protection = Area69.Protection.valueOf(prefferedProtection);
            }
        } catch (Exception _ignored) {
        }
        try {
            final String prefferedDns = settings.prefs.get("a69c-dns-servers");
            if (prefferedDns != null) {
                server = Area69.DnsServer.valueOf(prefferedDns);
            }
        } catch (Exception _ignored) {
        }

        // Index 0 holds the included package list and index 1 the excluded one, both comma
        // separated; MOBILE leaves both null.
        final String[] result1 = new String[]{null, null};
        switch (protection) {
            case INCLUDE -> {
                result1[0] = settings.prefs.get("a69c-selected-apps");
            }
            case EXCLUDE -> {
                result1[1] = settings.prefs.get("a69c-selected-apps");
            }
            case DORTERA -> {
                result1[0] = this.getPackageName();
            }
        }
        // an empty included selection counts as no selection
        if (result1[0] != null && result1[0].trim().length() == 0) {
            result1[0] = null;
        }
        // an empty excluded selection counts as no selection
        if (result1[1] != null && result1[1].trim().length() == 0) {
            result1[1] = null;
        }
        // this app is always added to the included apps
        if (result1[0] != null) {
            // An included list "a.b,c.d" becomes "a.b,c.d" plus this package at the end, and a
            // list already holding it is kept as is. With DORTERA the list is just this package.
            final ArrayList<String> packages = new ArrayList<>(Arrays.asList(TextUtils.split(result1[0], ",")));
            if (!packages.contains(this.getPackageName())) packages.add(this.getPackageName());
            result1[0] = TextUtils.join(",", packages);
        }
        // this app is never among the excluded apps
        if (result1[1] != null) {
            // An excluded list of "a.b" and this package becomes "a.b", and remove drops only the
            // first occurrence. If only this package was listed, the result is an empty string,
            // since the emptiness check has already run.
            final ArrayList<String> packages = new ArrayList<>(Arrays.asList(TextUtils.split(result1[1], ",")));
            packages.remove(this.getPackageName());
            result1[1] = TextUtils.join(",", packages);
        }
        // The DNS string and both lists go to TunnelRequest with the country, passed twice, and
        // the premium flag; the constructed object is not kept here.
        new TunnelRequest(this, this, country, premium, server.servers, result1[0], result1[1], country);
    }

    /**
     * Runs when setState enters state 3. It sends a "sync" request, stamps connectedAt, clears
     * config's d, r and g, and schedules the periodic tasks on the current executor.
     */
    public final void startSyncTimers() {
        Area69Client client = this.client;
        Area69Tunnel handler = new Area69Tunnel(this);
        RequestBuilder request = client.request("sync");
        FormBuilder form = new FormBuilder();
        form.type(BodyType.FORM);
        form.add("ping", "pong");
        request.body(form.build());
        client.enqueue(new v_2(request), new ClientResponse(client, handler, 1), true, true);
        // connectedAt is set before DelayedTask is built, so the task, run 250 ms later, receives
        // this exact timestamp.
        connectedAt = Utils.now();

        Utils.postDelayed(new DelayedTask(this, connectedAt, 1), 250);
        config.d = null;
        config.r = null;
        ((ArrayList) config.g).clear();

        // TickTask runs at once and then every second, and SyncTask first runs after 5 seconds and
        // then every 10. Both stop when setState(0, ...) shuts the executor down.
        executor.scheduleAtFixedRate(new TickTask(0, this), 0, 1000, TimeUnit.MILLISECONDS);
        executor.scheduleAtFixedRate(new SyncTask(this), 5000, 10000, TimeUnit.MILLISECONDS);
    }

    /**
     * Synchronized so that state and detail are written together and each transition's side
     * effects finish before the next starts. Every call, even one repeating the current state,
     * republishes the Signal.
     */
    public final synchronized void setState(final int state, final int detail) {
        this.state = state;
        this.detail = detail;
        switch (state) {
            // Detail -1 shows the install failure message; the pending country and tunnel details
            // are cleared either way.
            case 1 -> {
                if (detail == -1) showStatus(getString(R.string.a69_install_fail));
                pendingCountry = null;
                tunnelAddress = null;
                tunnelDns = null;
            }
            case 0 -> {
                // A disconnect with no label, or labelled "normal", is relabelled "reconnect" when
                // start2 parked a country. pendingCountry is read below for the message, before it
                // is cleared.
                if (((config.d == null) || config.d.equals("normal")) && (pendingReason != null)) {
                    config.d = "reconnect";
                }
                showStatus(getString(R.string.a69_disconnect_done, countryName((String) pendingCountry.c)));
                // A shut-down executor cannot accept new tasks, so a fresh single-thread pool
                // replaces it for the next connection; shutdown also cancels the periodic TickTask
                // and SyncTask.
                executor.shutdown();
                executor = Executors.newScheduledThreadPool(1);
                if (session != null) session.d();
                session = null;
                serverCountry = null;
                pendingCountry = null;
                tunnelAddress = null;
                tunnelDns = null;
                // pendingReason is cleared before the task is posted, so the parked country is
                // handed on once.
                final String reason = pendingReason;
                pendingReason = null;
                if (reason != null) {
                    Utils.post(new Area69Task(this, reason, 1));
                }
            }
            case 3 -> {
                // Timers start before the session and message are set up; tunnelAddress comes from
                // the pending entry's d field.
                startSyncTimers();
                if (pendingCountry != null) tunnelAddress = (String) pendingCountry.d;
                session = new dk(this, pendingCountry);
                showStatus(getString(R.string.a69_connect_done, countryName((String) pendingCountry.c)));
            }
            case 2 -> {
                if (detail == -1) {
                    showStatus(getString(R.string.a69_connect_fail, countryName((String) pendingCountry.c)));
                }
                serverCountry = null;
                tunnelAddress = null;
                tunnelDns = null;
            }
        }
        // getSignal is called twice, so the notifier and the broadcast get separate Signal objects
        // with the same values. The broadcast action is the package name followed by ":Area69".
        signalNotifier.publish(getSignal());
        sendBroadcast(new Intent(getPackageName() + ":Area69")
                .putExtra("message", "signal")
                .putExtra("signal", getSignal()));
    }
}
