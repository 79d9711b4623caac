/*
 * Packs many unrelated jobs into one class, each chosen by the int kind that the constructor sets,
 * with three untyped Object slots holding that job's state. The jobs include a byte-to-text
 * decoder with ECI charset switching, a multipart form builder, a Data Matrix module reader,
 * upload result callbacks, a throttled telemetry reporter, per-profile HTTP clients with WebView
 * cache cleanup, tab multi-selection, a torrent folder list and VPN connect gating. Most methods
 * cast the slots to the types their kind stores and do not check kind, so calling them on a holder
 * of another kind throws ClassCastException. Only toString and the five-argument callback c switch
 * on kind themselves.
 */
package app.core;

import bridge.BridgeTask;


import com.dortera.browser.R;

import installations.DataModeMap;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.SystemClock;
import android.webkit.GeolocationPermissions;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.webkit.ProfileStore;

import app.ads.CompletionHandler;
import app.background.CookieSettings;
import app.background.TimeoutTask;
import app.browser.net.RequestBuilder;
import app.browser.store.SpeedrunDatabase;
import app.bridge2.BridgeHandler;
import app.bridge2.Dispatcher;
import app.dialog.ToggleDialog;
import app.tabs.TabItem;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.i_2;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.measurement.internal.B_2;
import com.google.android.gms.measurement.internal.C0_2;
import com.google.android.gms.measurement.internal.E0_2;
import com.google.android.gms.measurement.internal.M_2;
import com.google.android.gms.measurement.internal.O_2;
import com.google.android.gms.measurement.internal.S0_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.gms.measurement.internal.l1_2;
import com.google.android.gms.measurement.internal.m1_2;
import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzlr;
import com.google.android.gms.measurement.internal.zzom;
import com.google.android.gms.measurement.internal.zzr;
import com.google.zxing.common.CharacterSetECI;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.core.BrowserTab;
import com.dortera.browser.core.SheetHost;
import com.dortera.browser.core.revenue.Subscribe$Pack;
import com.dortera.browser.core.surf.LocationPermissionCallback;
import com.dortera.browser.core.surf.SurfToolbar;
import com.dortera.browser.core.surf.TabChromeClient;
import com.dortera.browser.core.surf.SurfSession;
import com.dortera.browser.ui.panel.PanelTabs;
import com.dortera.browser.ui.sheet.TorrentFileInfo;
import com.dortera.browser.ui.sheet.SortedEntrySet;
import com.dortera.browser.ui.sheet.TorrentFileEntry;
import com.dortera.browser.ui.sheet.SubscriptionLoader;
import com.dortera.browser.ui.sheet.SheetTorrentSelector;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SiteKey;
import com.dortera.browser.ui.sheet.SheetListAdapter;
import com.dortera.browser.ui.view.SheetList;

import config.ConfigChannel;
import config.ConfigSource;
import config.ConfigStore;
import config.RemoteConfigDefaults;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import scheduling.Repo;
import scheduling.Service;
import transport.Transport;
import base.Registry;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Version;
import features.FeatureFlags;
import session.SessionUtils;
import inject.Provider;
import com.google.android.gms.tasks.Task;


import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Constructors fill first, second and third in different orders per kind, so a slot's meaning must
 * always be read from the constructor of the kind in use.
 */
public class TaggedHolder implements com.google.android.datatransport.runtime.dagger.internal.b_2, E0_2, M_2, BrowserTab {
    /**
     * For kind 26, first is the active Charset, second the pending byte buffer and third the
     * decoded text, which stays null until the first non-empty flush.
     */
    public Object third;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    public Object first;
    public Object second;

    public static TaggedHolder sharedInstance;

    /**
     * The arguments land out of name order: one goes to second, two to third and three to first.
     * For the kind 10 chain read in toString, this means (kind, tag, value, next node).
     */
    public TaggedHolder(int kind, Object one, Object two, Object three) {
        this.kind = kind;
        this.second = one;
        this.third = two;
        this.first = three;
    }

    /**
     * Sets only kind and leaves all slots null; the kind 10 name constructor uses one of these,
     * with kind 9, as an empty head whose first later points at the first node.
     */
    public TaggedHolder(char marker, int kind) {
        this.kind = kind;
    }

    /**
     * Kind 26 decoder with a buffer sized for capacity chars; decoding starts as ISO-8859-1 and
     * third stays null until flushBuffer finds data.
     */
    public TaggedHolder(int capacity) {
        this.kind = 26;
        first = StandardCharsets.ISO_8859_1;
        second = new StringBuilder(capacity);
    }

    /**
     * The byte argument only selects this overload. Kind 26 starts like the capacity constructor,
     * kind 21 sets up an empty multipart builder, and any other kind gets just an empty list in
     * second.
     */
    public TaggedHolder(int kind, byte ani) {
        this.kind = kind;
        final String boundary;
        switch (kind) {
            case 26 -> {
                first = StandardCharsets.ISO_8859_1;
                TaggedHolder.this.second = new StringBuilder();
            }
            case 21 -> {
                // A fresh random UUID per builder gives each multipart body its own boundary
                // string, stored as UTF-8 bytes and read back in buildMultipartBody.
                boundary = UUID.randomUUID().toString();
                second = okio.ByteString.encodeUtf8(boundary);
                third = MultipartBody.FORM;
                this.first = new ArrayList<>();
            }
            default -> {
                second = new ArrayList<>();
            }
        }
    }

    /**
     * Kind 20: the same LinkedHashSet instance is handed to ConfigChannel and kept in second, so
     * flushPending checks exactly the set the channel holds.
     */
    public TaggedHolder(Registry registry, DataModeMap modes, RemoteConfigDefaults defaults, ConfigStore store, Context ctx, ConfigSource source, ScheduledExecutorService executor) {
        this.kind = 20;
        final LinkedHashSet<Object> dirtyListeners = new LinkedHashSet<>();
        second = dirtyListeners;
        this.third = new ConfigChannel(registry, modes, defaults, store, ctx, dirtyListeners, source, executor);
        this.first = executor;
    }

    /**
     * Kind 4 telemetry reporter; first holds the elapsed-realtime of the last report, with -1
     * meaning none yet, which makes the first reportTelemetry call always send.
     */
    public TaggedHolder(Context appContext, g0_2 service) {
        this.kind = 4;
        this.first = new AtomicLong(-1L);
        i_2 key = new i_2("measurement:api");
        this.third = new com.google.android.gms.common.internal.service.b_2(appContext,
                com.google.android.gms.common.internal.service.b_2.D, key, com.google.android.gms.common.api.e.c);
        this.second = service;
    }

    /**
     * Kind 7, handled by the default branch of c; a null service throws NullPointerException after
     * second and third have already been set.
     */
    public TaggedHolder(l1_2 service, String str, m1_2 obj) {
        this.kind = 7;
        this.second = str;
        this.third = obj;
        Objects.requireNonNull(service);
        this.first = service;
    }

    /**
     * Kind 6, whose c call forwards everything to the service's z method together with the stored
     * name and batch list.
     */
    public TaggedHolder(l1_2 service, String str, ArrayList arrayList) {
        this.kind = 6;
        this.second = str;
        this.third = arrayList;
        Objects.requireNonNull(service);
        this.first = service;
    }

    /**
     * Kind 13: third holds the normal profile's settings and first the incognito one, or null when
     * only one profile exists, which selectCacheConfig and clearWebViewCaches both rely on.
     */
    public TaggedHolder(SurfToolbar toolbar) {
        this.kind = 13;
        this.second = toolbar;
        androidx.databinding.ObservableField lock = BrowserProfiles.lock;
        // With multiple profiles, both names come from the browser's userId; a userId of 5 gives
        // the profiles "5n" for normal and "5i" for incognito.
        if (FeatureFlags.isSupported("MULTI_PROFILE")) {
            String profileBase = String.valueOf(toolbar.browser.userId);
            this.third = new CookieSettings(ProfileStore.getInstance().getOrCreateProfile(profileBase + "n"));
            this.first = new CookieSettings(ProfileStore.getInstance().getOrCreateProfile(profileBase + "i"));
        } else {
            this.third = new CookieSettings(9);
            this.first = null;
        }

        // A SurfSession is built for each CookieSettings that exists, and the references are not
        // kept.
        new SurfSession(toolbar.browser, (CookieSettings) this.third);
        CookieSettings incognito = (CookieSettings) this.first;
        if (incognito != null) {
            new SurfSession(toolbar.browser, incognito);
        }
    }

    /**
     * Kind 14: holds the callback whose prompt state is consulted, the WebView geolocation
     * callback and the origin that onPermissionResult answers for.
     */
    public TaggedHolder(LocationPermissionCallback callback, GeolocationPermissions.Callback geoCallback, String origin) {
        this.kind = 14;
        this.first = callback;
        this.second = geoCallback;
        this.third = origin;
    }

    /**
     * Kind 15 tab selection: second holds the marker read by isActive and third the selected
     * TabItem set.
     */
    public TaggedHolder(PanelTabs panel) {
        this.kind = 15;
        this.first = panel;
        this.second = new androidx.databinding.ObservableField();
        this.third = new HashSet();
    }

    /**
     * Kind 16: the adapter is built with this holder before the list is filled, so
     * rebuildFolderList must run only after second exists and third is set.
     */
    public TaggedHolder(SheetTorrentSelector torrentSelector, SheetList recyclerView) {
        kind = 16;
        first = torrentSelector;
        second = new ArrayList();
        third = new SheetListAdapter(10, this);

        recyclerView.setMain(torrentSelector.sheet);
        recyclerView.setAdapter((SheetListAdapter) third);
        torrentSelector.hostActivity.getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(torrentSelector.hostActivity));
        // Fills the list once now; the callback registered next is given this holder as well.
        rebuildFolderList();
        torrentSelector.pathSelection.addOnPropertyChangedCallback(new o_2(10, this));
    }

    /**
     * Kind 17 decides whether to connect the VPN at once or first show a dialog, based on a stored
     * age value and a stored timestamp.
     */
    public TaggedHolder(SheetVPN sheetVPN, BrowserActivity browserActivity, SiteKey siteKey) {
        this.kind = 17;
        this.first = sheetVPN;
        this.third = siteKey;
        this.second = browserActivity;

        // A missing, unreadable or non-numeric "age" file leaves age at 0, which takes the
        // immediate-connect branch.
        int age = 0;
        try {
            File f = new File(browserActivity.getFilesDir(), "age");
            if (f.exists()) {
                try {
                    final FileInputStream input = new FileInputStream(f);
                    String ageText = com.google.android.play.core.appupdate.b_2.readText(input);
                    age = Integer.parseInt(ageText);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }

        // Values below 7 connect without checking the timestamp; for example, an age of 3 connects
        // at once.
        if (age < 7) {
            ((SheetVPN) this.first).connect((SiteKey) this.third);
        } else {
            SpeedrunDatabase prefs = browserActivity.sessionDb;
            long timestamp = 0L;
            // A null "ninja" setting falls back to "0", an epoch far in the past, so the dialog is
            // shown.
            String ninjaValue = prefs.getSetting("ninja");
            long epoch = Long.parseLong(ninjaValue != null ? ninjaValue : String.valueOf(timestamp));
            // Connects when the stored millisecond time is within the last 86400000 ms, one day. A
            // value of now minus 3600000 (an hour ago) connects, while two days ago shows the
            // ToggleDialog.
            if (epoch > System.currentTimeMillis() - 86400000L) {
                ((SheetVPN) this.first).connect((SiteKey) this.third);
            } else {
                browserActivity.surfaceHelper.show(ToggleDialog.newInstance(true), new SheetHost(this, browserActivity));
            }
        }
    }

    /**
     * Kind 18: second is a future whose outcome goes to the CompletionHandler, and third is the
     * ScheduledFuture of a TimeoutTask set to run 1000 ms later.
     */
    public TaggedHolder(SheetVPN sheetVPN, ScheduledExecutorService executor) {
        this.kind = 18;
        this.first = sheetVPN;
        CompletableFuture completableFuture = new CompletableFuture();
        this.second = completableFuture;
        TimeoutTask timeoutTask = new TimeoutTask(this, 0);
        this.third = executor.schedule(timeoutTask, 1000, TimeUnit.MILLISECONDS);

        completableFuture.handle(new CompletionHandler(1, this));
        // The SubscriptionLoader is built with this holder and the PREMIUM pack, and the instance
        // is not stored here.
        new SubscriptionLoader(this, sheetVPN.host.menuController, Subscribe$Pack.PREMIUM, 1);
    }

    /**
     * For kind 10, first and third both start as an empty kind 9 head, which toString follows
     * through first. Any other kind puts a d_2 object in both slots instead, and kind 2 of
     * toString reads that through third.
     */
    public TaggedHolder(String name, int kindIdx) {
        this.kind = kindIdx;
        if (kindIdx != 10) {
            this.first = this.third = new com.google.android.gms.internal.play_billing.d_2();
            this.second = name;
            return;
        }
        this.first = this.third = new TaggedHolder('\0', 9);
        this.second = name;
    }

    /**
     * Kind 12 Data Matrix reader. The height must be even and between 8 and 144. The height and
     * width must then exactly match one of the 48 known versions, or a FormatException is thrown.
     * An odd width also ends in that exception.
     */
    public TaggedHolder(BitMatrix bits) throws FormatException {
        this.kind = 12;
        int h = bits.getHeight();
        int w = bits.getWidth();

        // Height must be even and lie in 8..144; for example, a height of 9 or 146 fails here
        // before any version lookup.
        if (h < 8 || h > 144 || (h & 1) != 0) {
            throw FormatException.getFormatInstance();
        }

        // The height is already known to be even here, so this really checks that the width is
        // even.
        if ((h & 1) == 0 && (w & 1) == 0) {
            // ZXing's getVersionForDimensions throws FormatException itself when no version has
            // this exact size, so the loop only runs on a match.
            Version[] versions = {Version.getVersionForDimensions(h, w)};

            for (int index = 0; index < versions.length; index++) {
                Version version = versions[index];
                if (version.getSymbolSizeRows() == h && version.getSymbolSizeColumns() == w) {
                    this.first = version;
                    if (bits.getHeight() != version.getSymbolSizeRows()) {
                        throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
                    }

                    int dataRegionHeight = version.getDataRegionSizeRows();
                    int dataRegionWidth = version.getDataRegionSizeColumns();
                    // These count data regions per column and per row of the symbol. For a 32x32
                    // symbol with 14x14 data regions, there are 2 regions each way and a 28x28
                    // stripped matrix.
                    int dataRegionsHorizontal = version.getSymbolSizeRows() / dataRegionHeight;
                    int dataRegionsVertical = version.getSymbolSizeColumns() / dataRegionWidth;
                    BitMatrix bitMatrixWithoutAlignment =
                            new BitMatrix(dataRegionsVertical * dataRegionWidth, dataRegionsHorizontal * dataRegionHeight);

                    for (int i = 0; i < dataRegionsHorizontal; ++i) {
                        int startY = i * dataRegionHeight;

                        for (int j = 0; j < dataRegionsVertical; ++j) {
                            int startX = j * dataRegionWidth;

                            for (int y = 0; y < dataRegionHeight; ++y) {
                                // Every data region is framed by one module of alignment pattern
                                // on each side, hence the stride of height plus 2 and the offset
                                // of 1. In the 32x32 case, region row 1, y 0 reads from row
                                // 1*16+1+0 = 17.
                                int readAsY = i * (dataRegionHeight + 2) + 1 + y;
                                int writeAtY = startY + y;

                                for (int x = 0; x < dataRegionWidth; ++x) {
                                    // The same framing applies to columns; region column 1, x 0
                                    // reads from column 17 and writes to column 14 of the stripped
                                    // matrix.
                                    int readAsX = j * (dataRegionWidth + 2) + 1 + x;
                                    if (bits.get(readAsX, readAsY)) {
                                        bitMatrixWithoutAlignment.set(startX + x, writeAtY);
                                    }
                                }
                            }
                        }
                    }
                    this.second = bitMatrixWithoutAlignment;
                    // An empty matrix of the same size; getModuleBit sets a bit here for each
                    // module it reads, so third records which modules have been visited.
                    BitMatrix region = new BitMatrix(bitMatrixWithoutAlignment.getWidth(), bitMatrixWithoutAlignment.getHeight());
                    this.third = region;
                    return;
                }
            }
        }
        throw FormatException.getFormatInstance();
    }

    /**
     * Kind 24: the pair's first element must be an okio Sink and its second a Source, or the casts
     * fail; the buffered sink goes in third and the buffered source in first.
     */
    public TaggedHolder(kotlin.Pair dbAndCursor) {
        this.kind = 24;
        this.second = dbAndCursor;
        this.third = okio.Okio.buffer((okio.Sink) dbAndCursor.getFirst());
        okio.Source cursor = (okio.Source) dbAndCursor.getSecond();
        this.first = okio.Okio.buffer(cursor);
    }

    /**
     * Returns a builder, not a Request; the caller still has to set a URL when url is null.
     * OkHttp's url(String) throws IllegalArgumentException for a malformed URL. Each non-null
     * argument adds one header, and null ones are simply skipped.
     */
    public static okhttp3.Request.Builder buildHeaders(String url, String userAgent, String referer) {
        okhttp3.Request.Builder headers = new okhttp3.Request.Builder();
        headers.addHeader("Accept-Language", "en-US,en;q=0.9");
        String accept = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3;q=0.9";
        headers.addHeader("Accept", accept);
        if (url != null) {
            headers.url(url);
        }
        if (userAgent != null) {
            headers.addHeader("User-Agent", userAgent);
        }
        if (referer != null) {
            headers.addHeader("Referer", referer);
        }
        return headers;
    }

    public okio.BufferedSink getBody() {
        return (okio.BufferedSink) this.third;
    }

    @Override
    public void b(int statusCode, IOException exception, byte[] responseBody) {
        C0_2 client = (C0_2) this.second;
        client.p();
        zzom upload = (zzom) this.first;
        zzlr status;
        // Status 200, 204 and 304 count as success only when no exception was passed; anything
        // else counts as failure.
        if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && exception == null) {
            com.google.android.gms.measurement.internal.L_2 log = ((g0_2) client.d).y;
            g0_2.l(log);
            log.Q.b("[sgtm] Upload succeeded for row_id", Long.valueOf(upload.a));
            status = zzlr.SUCCESS;
        } else {
            com.google.android.gms.measurement.internal.L_2 log = ((g0_2) client.d).y;
            g0_2.l(log);
            log.D.d("[sgtm] Upload failed for row_id. response, exception", Long.valueOf(upload.a), Integer.valueOf(statusCode), exception);
            // The comma-separated code list from B_2.u decides between BACKOFF and FAILURE. With
            // the list "429,503", a 503 gives BACKOFF and a 500 gives FAILURE.
            List<String> statuses = Arrays.asList(((String) B_2.u.a(null)).split(","));
            status = statuses.contains(String.valueOf(statusCode)) ? zzlr.BACKOFF : zzlr.FAILURE;
        }
        AtomicReference<Object> atomicRef = (AtomicReference) this.third;
        S0_2 store = ((g0_2) client.d).o();
        long rowId = upload.a;
        // The status code, row id and the upload's y field go into a zzaf that is queued through
        // store.D on a BridgeTask.
        zzaf update = new zzaf(status.zza(), rowId, upload.y);
        store.p();
        store.q();

        zzr session = store.F(true);
        store.D(new BridgeTask(12, store, session, update));
        com.google.android.gms.measurement.internal.L_2 log = ((g0_2) client.d).y;
        g0_2.l(log);
        log.Q.c(rowId, status, "[sgtm] Updated status for row_id");
        // The status is set under the reference's own monitor and notifyAll is called, so a thread
        // waiting on that object wakes only after the status update has been queued.
        synchronized (atomicRef) {
            atomicRef.set(status);
            atomicRef.notifyAll();
        }
    }

    @Override
    public void c(String tag, int statusCode, IOException exception, byte[] responseBody, Map headers) {
        // Kind 6 passes the raw response straight through; every other kind, in practice the kind
        // 7 holder, handles the result here.
        switch (this.kind) {
            case 6: {
                ArrayList batch = (ArrayList) this.third;
                l1_2 sgtmTransport = (l1_2) this.first;
                sgtmTransport.z(
                        true,
                        statusCode,
                        exception,
                        responseBody,
                        ((String) this.second),
                        batch,
                        headers
                );
                return;
            }
            default: {
                l1_2 uploader = (l1_2) this.first;
                uploader.c().p();
                uploader.l0();
                // The uploading flag is cleared and the queue re-checked however the upload ended.
                try {
                    // A null body becomes an empty array so that building the error snippet below
                    // never has a null to decode.
                    if (responseBody == null) {
                        responseBody = new byte[0];
                    }
                    long rowId = ((m1_2) this.third).a;
                    String appId = (String) this.second;
                    // Only 200 and 204 with no exception count as success here; unlike b, 304 is
                    // treated as a failure.
                    if ((statusCode == 200 || statusCode == 204) && exception == null) {
                        com.google.android.gms.measurement.internal.l_2 store = uploader.g;
                        l1_2.T(store);
                        store.w(rowId);
                        uploader.b().Q.c(appId, statusCode, "Successfully uploaded batch from upload queue. appId, status");
                        O_2 network = uploader.d;
                        l1_2.T(network);
                        if (network.t()) {
                            com.google.android.gms.measurement.internal.l_2 queue = uploader.g;
                            l1_2.T(queue);
                            // When both checks on the network and the queue for this appId pass,
                            // uploader.t(appId) runs and the method returns without N. The finally
                            // block still runs.
                            if (queue.v(appId)) {
                                uploader.t(appId);
                                return;
                            }
                        }
                        uploader.N();
                    } else {
                        String body = new String(responseBody, StandardCharsets.UTF_8);
                        // Logs at most the first 32 characters of the body, and only when there is
                        // no exception; a 100-character error page logs characters 0 to 31.
                        String snippet = body.substring(0, Math.min(32, body.length()));
                        uploader.b().I.d("Network upload failed. Will retry later. appId, status, error", appId,
                                statusCode, exception == null ? snippet : exception);
                        com.google.android.gms.measurement.internal.l_2 store = uploader.g;
                        l1_2.T(store);
                        store.B(rowId);
                        uploader.N();
                    }
                } finally {
                    uploader.Y = false;
                    uploader.O();
                }
            }
        }
    }

    @Override
    public void onPermissionResult(boolean result) {
        // The boolean result is ignored; the answer comes from a fresh check of
        // ACCESS_COARSE_LOCATION through the chrome client's permission checker.
        LocationPermissionCallback callback = (LocationPermissionCallback) this.first;
        TabChromeClient chromeClient = callback.promptState;
        int mode = TabChromeClient.DEFAULT_MODE;

        boolean granted = chromeClient.getPermissionChecker().hasPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
        ((GeolocationPermissions.Callback) this.second).invoke((String) this.third, granted, false);
    }

    /**
     * Despite its name, this appends a form-data part with the given field name and value to the
     * kind 21 parts list; parts keep the order they were added.
     */
    public void addHeader(String name, String value) {
        MultipartBody.Part part = MultipartBody.Part.createFormData(name, value);
        ((ArrayList) this.first).add(part);
    }

    public void appendChar(char ch) {
        ((StringBuilder) second)
                .append((char) (ch & 255));
    }

    /**
     * Flushes first, so bytes already buffered are decoded with the previous charset. An unknown
     * ECI value throws a FormatException, and the charset is left unchanged.
     */
    public void setCharsetByEci(int value) throws FormatException {
        flushBuffer();
        CharacterSetECI eci = CharacterSetECI.getCharacterSetECIByValue(value);
        if (eci == null) {
            throw FormatException.getFormatInstance();
        }

        // The new charset takes effect only for bytes appended after this call, because the flush
        // above already decoded the earlier ones.
        Charset charset = eci.getCharset();
        first = charset;
    }

    @Override
    public Object get() {
        Context appContext = (Context) ((Dispatcher) second).target;
        Transport transport = (Transport) ((Provider) third).get();
        Repo repo = (Repo) ((androidx.fragment.app.I_2) first).get();
        return new Service(appContext, transport, repo);
    }

    public okio.BufferedSource getSource() {
        return (okio.BufferedSource) first;
    }

    /**
     * Synchronized on the holder; it schedules an immediate refresh only when the shared listener
     * set is non-empty and does nothing otherwise.
     */
    public synchronized void flushPending() {
        if (!((LinkedHashSet) second).isEmpty()) {
            ((ConfigChannel) third).scheduleRefresh(0L);
        }
    }

    public MultipartBody buildMultipartBody() {
        // At least one part is required; the stored random boundary and the media type from third,
        // FORM unless setType changed it, are applied before the parts are added in order.
        ArrayList<Object> parts = (ArrayList<Object>) first;
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        MultipartBody.Builder builder = new MultipartBody.Builder(((okio.ByteString) second).utf8()).setType((MediaType) third);
        for (Object part : parts) {
            builder.addPart((MultipartBody.Part) part);
        }
        return builder.build();
    }

    public void clearWebViewCaches() {
        // The profile name of each CookieSettings is looked up in a map of profile directories; a
        // name with no entry gives null, which deleteServiceWorkerCache skips.
        SurfToolbar toolbar = (SurfToolbar) second;
        HashMap profileDirs = SessionUtils.profileMapOf(toolbar.browser);
        ObservableField lock = BrowserProfiles.lock;
        if (FeatureFlags.isSupported("MULTI_PROFILE")) {
            CookieSettings classified = (CookieSettings) this.third;
            String profileName = (String) classified.profileName;
            String cacheDir = (String) profileDirs.get(profileName);
            deleteServiceWorkerCache(cacheDir);
        } else {
            // With a single profile, the WebView directory name "Default" is used directly.
            deleteServiceWorkerCache("Default");
        }
        CookieSettings incognito = (CookieSettings) this.first;
        if (incognito != null) {
            String profileName = (String) incognito.profileName;
            String cacheDir = (String) profileDirs.get(profileName);
            deleteServiceWorkerCache(cacheDir);
        }
    }

    /**
     * Only the two Service Worker subfolders under app_webview of the app's data directory are
     * removed; other WebView data for the profile is left alone. A missing directory means nothing
     * is deleted.
     */
    public void deleteServiceWorkerCache(String cacheDir) {
        if (cacheDir != null) {
            SurfToolbar toolbar = (SurfToolbar) this.second;
            ContextWrapper browser = toolbar.browser;
            File dataDir = browser.getDataDir();
            File baseDir = new File(dataDir, "app_webview/" + cacheDir);

            if (baseDir.exists()) {
                String[] subDirs = new String[2];
                subDirs[0] = "CacheStorage";
                subDirs[1] = "ScriptCache";
                for (String subDir : subDirs) {
                    // Builds the child path under baseDir from "Service Worker/" and the subfolder
                    // name; only existing directories are deleted, recursively.
                    File swDir = new File(baseDir, V9.w("Service Worker/", subDir));
                    if (swDir.exists() && swDir.isDirectory()) {
                        com.google.android.play.core.appupdate.b_2.deleteRecursively(swDir);
                    }
                }
            }
        }
    }

    public void flushBuffer() {
        Charset current = (Charset) first;
        Charset latin1 = StandardCharsets.ISO_8859_1;
        // For Latin-1, the masked chars already equal the decoded text, so the buffer is moved
        // over without any re-encoding.
        if (current.equals(latin1)) {
            StringBuilder buf = (StringBuilder) second;
            if (buf.length() > 0) {
                StringBuilder accum = (StringBuilder) third;
                if (accum == null) {
                    // The first flush adopts the buffer itself as the text. A new StringBuilder
                    // must then replace second, because clearing it would also clear third.
                    third = buf;
                    second = new StringBuilder();
                    return;
                }
                accum.append(buf);
                second = new StringBuilder();
            }
        } else {
            StringBuilder buffer = (StringBuilder) second;
            if (buffer.length() > 0) {
                // Re-encoding with Latin-1 turns each char back into its exact byte, since every
                // char is below 256. Those bytes are then decoded with the current charset, so
                // 0xC3 0xA9 become "é" under UTF-8.
                byte[] data = buffer.toString().getBytes(latin1);
                second = new StringBuilder();
                StringBuilder accum = (StringBuilder) third;
                if (accum == null) {
                    Charset c = (Charset) first;
                    third = new StringBuilder(new String(data, c));
                } else {
                    Charset c = (Charset) first;
                    accum.append(new String(data, c));
                }
            }
        }
    }

    /**
     * Empties the selection, shows the tab list (VISIBLE is 0), hides the empty view and search
     * hint (GONE is 8), clears the active marker and refreshes the title.
     */
    public void resetSelection() {
        ((HashSet) third).clear();
        PanelTabs panel = (PanelTabs) first;
        panel.tabList.setVisibility(0);
        panel.emptyView.setVisibility(8);
        panel.searchHint.setVisibility(8);
        ((ObservableField) second).set(null);
        refreshSelectionUi();
    }

    public OkHttpClient selectCacheConfig(Boolean forceOptimal) {
        SurfToolbar toolbar = (SurfToolbar) this.second;

        // A null argument defers to tabLookup.A(); a non-null Boolean overrides it.
        boolean enabled = forceOptimal == null ? toolbar.browser.tabController.tabLookup.A() : forceOptimal;

        // The incognito client is returned only when enabled and incognito settings exist; without
        // MULTI_PROFILE first is null, so the normal client in third always wins.
        if (enabled) {
            CookieSettings classified = (CookieSettings) this.first;
            if (classified != null) {
                Object httpClientObj = classified.client;
                return (OkHttpClient) httpClientObj;
            }
        }

        CookieSettings defaultSettings = (CookieSettings) this.third;
        Object defaultHttpClient = defaultSettings.client;
        return (OkHttpClient) defaultHttpClient;
    }

    public boolean isActive() {
        // Active means the marker in second holds a value; resetSelection sets it back to null.
        return ((ObservableField) this.second).get() != null;
    }

    public boolean getModuleBit(int row, int column, int numRows, int numColumns) {
        // A negative row wraps to the bottom and shifts the column by 4 - ((numRows + 4) & 7); '+'
        // binds tighter than '&'. With 10 rows, (14 & 7) is 6, so the column moves by -2.
        if (row < 0) {
            row += numRows;
            column += 4 - (numRows + 4 & 7);
        }

        // A negative column wraps to the right edge and shifts the row by the same rule. With 12
        // columns, (16 & 7) is 0, so the row moves by +4.
        if (column < 0) {
            column += numColumns;
            row += 4 - (numColumns + 4 & 7);
        }

        if (row >= numRows) {
            row -= numRows;
        }

        // The read is recorded in third before the bit is taken from the stripped matrix in
        // second; columns at or past numColumns are not wrapped here.
        BitMatrix bitAt = (BitMatrix) this.third;
        bitAt.set(column, row);
        BitMatrix source = (BitMatrix) this.second;
        return source.get(column, row);
    }

    public int readModuleBits(int row, int column, int numRows, int numColumns) {
        // Reads eight modules into one codeword, most significant bit first: two from row-2, three
        // from row-1, then three from row. Each earlier bit is shifted left once per later read.
        int xBitShift = (getModuleBit(row - 2, column - 2, numRows, numColumns) ? 1 : 0) << 1;

        int yBitShift = getModuleBit(row - 2, column - 1, numRows, numColumns) ? 1 | xBitShift : xBitShift;
        xBitShift = yBitShift << 1;

        yBitShift = getModuleBit(row - 1, column - 2, numRows, numColumns) ? 1 | xBitShift : xBitShift;
        xBitShift = yBitShift << 1;

        yBitShift = getModuleBit(row - 1, column - 1, numRows, numColumns) ? xBitShift | 1 : xBitShift;
        int bits = yBitShift << 1;
        yBitShift = getModuleBit(row - 1, column, numRows, numColumns) ? 1 | bits : bits;
        bits = yBitShift << 1;
        yBitShift = getModuleBit(row, column - 2, numRows, numColumns) ? 1 | bits : bits;
        bits = yBitShift << 1;

        yBitShift = getModuleBit(row, column - 1, numRows, numColumns) ? 1 | bits : bits;
        bits = yBitShift << 1;
        // The result is 0..255; if only (row, column) is set it is 1, and if only (row-2,
        // column-2) is set it is 128.
        return getModuleBit(row, column, numRows, numColumns) ? bits | 1 : bits;
    }

    public void rebuildFolderList() {
        // The output list is cleared first, so a null path selection leaves the list empty and the
        // adapter is still notified.
        ArrayList output = (ArrayList) second;
        output.clear();
        LinkedHashMap<String, TorrentFileEntry> groups = new LinkedHashMap<>();
        SheetTorrentSelector dlg = (SheetTorrentSelector) first;

        String pathPrefix = (String) dlg.pathSelection.get();

        if (pathPrefix != null) {
            // The extra 1 skips the slash after the prefix; only paths starting with prefix plus
            // "/" are used, so a file whose path equals the prefix is left out.
            int prefixLen = pathPrefix.length() + 1;
            ArrayList filesList = dlg.entries;
            int count = filesList.size();

            for (int i = 0; i < count; ++i) {
                TorrentFileInfo file = (TorrentFileInfo) filesList.get(i);
                String fullPath = file.path;
                String matchPrefix = pathPrefix.concat("/");
                boolean startsWith = fullPath.startsWith(matchPrefix);

                if (startsWith) {
                    String fileName = file.path.substring(prefixLen);
                    String firstSegment = fileName;

                    // Groups by the first path segment under the prefix. With prefix "Show", files
                    // "Show/a.mkv" (5 bytes), "Show/S1/e1.mkv" (3) and "Show/S1/e2.mkv" (4) give
                    // "a.mkv" with size 5, and "S1" with two indexes and size 7.
                    int slashLocation = firstSegment.indexOf("/");
                    if (slashLocation != -1) {
                        firstSegment = firstSegment.substring(0, slashLocation);
                    }

                    if (!groups.containsKey(firstSegment)) {
                        TorrentFileEntry entry = new TorrentFileEntry();
                        entry.indexes = new ArrayList<>();
                        entry.name = null;
                        entry.selected = true;
                        entry.size = 0L;
                        groups.put(firstSegment, entry);
                    }

                    TorrentFileEntry target = groups.get(firstSegment);
                    if (target != null) {
                        // The name is set again on every match, so the null placeholder above
                        // never survives; sizes add up across all files in the group.
                        target.name = firstSegment;
                        target.indexes.add(Integer.valueOf(file.index));
                        target.size = target.size + file.size;
                        // A segment that continues into a subfolder marks the entry as a folder.
                        if (slashLocation != -1) {
                            target.selected = false;
                        }
                    }
                }
            }
        }

        // Groups keep first-seen order in the LinkedHashMap; the list gets them as SortedEntrySet
        // yields them, and the adapter is told to redraw everything.
        SortedEntrySet merged = new SortedEntrySet(groups);
        output.addAll(merged);
        ((SheetListAdapter) this.third).notifyDataSetChanged();
    }

    @Override
    public String toString() {
        int kindVal = kind;
        switch (kindVal) {
            case 2: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) second);
                sb.append('{');
                com.google.android.gms.internal.play_billing.d_2 node =
                        ((com.google.android.gms.internal.play_billing.d_2) third).b;
                String separator = "";

                // Kind 2 follows the b links starting from third.b until null, printing each a
                // value with ", " between them.
                while (node != null) {
                    Object value = node.a;
                    sb.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping an array in a one-element array and cutting the outer brackets
                        // from deepToString prints its contents; int[]{1, 2} shows as "[1, 2]"
                        // instead of a type name and hash.
                        Object[] arr = new Object[]{value};
                        String deep = Arrays.deepToString(arr);
                        sb.append(deep, 1, deep.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    node = node.b;
                    separator = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
            case 10: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) second);
                sb.append('{');
                // Kind 10 starts at the head's first and follows each node's first; a node with
                // tag "size" and value 3 prints "size=3", and a null tag prints the value alone.
                TaggedHolder mc = (TaggedHolder) ((TaggedHolder) third).first;
                String separator = "";

                while (mc != null) {
                    Object value = mc.third;

                    sb.append(separator);
                    String tag = (String) mc.second;
                    if (tag != null) {
                        sb.append(tag);
                        sb.append('=');
                    }

                    if (value != null && value.getClass().isArray()) {
                        Object[] arr = new Object[]{value};
                        String deep = Arrays.deepToString(arr);
                        sb.append(deep, 1, deep.length() - 1);
                    } else {
                        sb.append(value);
                    }

                    mc = (TaggedHolder) mc.first;
                    separator = ", ";
                }
                sb.append('}');
                return sb.toString();
            }
            case 26: {
                // For kind 26, calling toString flushes pending bytes and so changes state; it
                // returns "" when nothing has been decoded.
                flushBuffer();
                StringBuilder buf = (StringBuilder) this.third;
                return buf == null ? "" : buf.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    public void setType(MediaType type) {
        // Only the top-level type is checked: "multipart/mixed" is accepted and "text/plain"
        // throws IllegalArgumentException, leaving the earlier type in place.
        if (!type.type().equals("multipart")) {
            throw new IllegalArgumentException(
                    "multipart != " + type
            );
        }
        this.third = type;
    }

    public void refreshSelectionUi() {
        PanelTabs tabPanel = (PanelTabs) this.first;
        TextView lbl = tabPanel.titleView;
        Resources res = tabPanel.activity.getResources();

        HashSet<TabItem> selected = (HashSet<TabItem>) this.third;
        int count = selected.size();
        int itemCount = selected.size();

        // The size picks the plural form and also fills the number in the text.
        String text = res.getQuantityString(R.plurals.items_count, count, itemCount);
        lbl.setText(text);

        int selectionSize = selected.size();
        int allItemsSize = tabPanel.tabsList.size();
        int iconRes;

        // The check-all icon shows when every tab is selected, which also holds when there are no
        // tabs and none are selected; 3 of 5 shows check-none.
        if (selectionSize == allItemsSize) {
            iconRes = R.drawable.ic_check_all;
        } else {
            iconRes = R.drawable.ic_check_none;
        }

        tabPanel.titleIcon.setImageDrawable(tabPanel.getDrawable(iconRes));
    }

    /** Kind 15: true when no tab is selected. */
    public boolean isSelectionEmpty() {
        return ((HashSet) third).isEmpty();
    }

    /**
     * Adds the tab when absent and removes it when present, then always redraws the title and
     * icon.
     */
    public void toggle(TabItem tabItem) {
        HashSet<TabItem> selected = (HashSet<TabItem>) this.third;
        if (selected.contains(tabItem)) {
            HashSet<TabItem> set = (HashSet<TabItem>) this.third;
            set.remove(tabItem);
        } else {
            HashSet<TabItem> set = (HashSet<TabItem>) this.third;
            set.add(tabItem);
        }

        refreshSelectionUi();
    }

    public synchronized void reportTelemetry(int statusCode, int latencyMillis, long startTimeMillis, long endTimeMillis) {
        g0_2 telemetrySrc = (g0_2) this.second;
        // Throws NullPointerException when the H field of the object in second is null, before any
        // time check.
        Objects.requireNonNull(telemetrySrc.H);
        // Elapsed realtime is used, so changes to the wall clock do not affect the 1800000 ms
        // interval.
        long now = SystemClock.elapsedRealtime();
        AtomicLong prevTime = (AtomicLong) this.first;

        // Reports at most once every 30 minutes.
        boolean shouldReport =
                prevTime.get() == -1L ||
                        now - prevTime.get() > 1800000L;

        if (shouldReport) {
            MethodInvocation invocation = new MethodInvocation(36301, statusCode, 0, startTimeMillis, endTimeMillis, null, null, 0, latencyMillis);
            List<MethodInvocation> invocations = Arrays.asList(invocation);
            TelemetryData data = new TelemetryData(0, invocations);
            com.google.android.gms.common.internal.service.b_2 clientHolder =
                    (com.google.android.gms.common.internal.service.b_2) this.third;

            // The data is sent through the client in third, and only a failure listener, given
            // this holder and now, is attached. This method itself never writes prevTime.
            Task routine = clientHolder.d(data);
            androidx.recyclerview.widget.c_2 finishjob = new androidx.recyclerview.widget.c_2(this, now);

            routine.addOnFailureListener(finishjob);
        }
    }
}
