/*
 * Serves as callback and helper for the VPN service, with behaviour chosen by kind. It owns the
 * notification channel and builds the ongoing status notification, builds authenticated API
 * requests and starts retry threads for them, and hands HTTP results to status callbacks through
 * deliverResponse. In onStatus, kind 4 turns an install reply into a WireGuard config and starts
 * the connection or a retry, while other kinds parse a datacenter list. applyServerList reduces
 * that list to one entry per country for VPNCountries. The types of helper and owner depend on
 * kind and on the method used: for kind 5 they are a NotificationManagerCompat and the VPN, and
 * for kind 4 in onStatus a VpnInstaller and a KeyPair.
 */
package com.dortera.browser.vpn;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.dortera.browser.R;
import com.google.android.gms.internal.ads.eN;
import com.dortera.browser.VPNCountries;
import com.dortera.browser.core.Browser$A;
import com.dortera.browser.core.EventTracker;
import com.dortera.browser.core.Router;
import com.dortera.browser.interfaces.Debug;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;
import com.wireguard.config.InetEndpoint;
import com.wireguard.config.InetNetwork;
import com.wireguard.config.Interface;
import com.wireguard.config.ParseException;
import com.wireguard.config.Peer;
import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyFormatException;
import com.wireguard.crypto.KeyPair;

import app.background.AppUtils;
import app.background.AsciiConstants;
import app.bridge2.Dispatcher;
import app.web.WebViewHelper;
import app.netx.proxy.StatusReport;
import app.tabs.SortComparator;
import app.proxy.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class VpnTaskHandler implements ResponseCallback, StatusCallback {
    /**
     * Chooses the branch in onResponse and onStatus; onStatus handles an install reply for kind 4
     * and a server list for any other kind.
     */
    public final int kind;

    public final Object helper;
    public final Object owner;

    /**
     * Stores helper and owner as given; they must have the types that the methods used for this
     * kind cast them to.
     */
    public VpnTaskHandler(int kind, Object helper, Object owner) {
        this.kind = kind;
        this.helper = helper;
        this.owner = owner;
    }


    /**
     * Kind 5 sets up notifications and creates the "dortera_vpn" channel before anything is posted
     * to it. Every other kind gets an HTTP client as helper.
     */
    public VpnTaskHandler(VPN owner, int i) {
        this.kind = i;
        switch (i) {
            case 5:
                this.owner = owner;
                Context ctx = owner.getApplicationContext();

                // helper keeps the NotificationManagerCompat that updateNotification casts and
                // uses.
                this.helper = NotificationManagerCompat.from(ctx);
                String channelId = "dortera_vpn";

                CharSequence name = "Example VPN";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelId, name, importance);

                // A null sound keeps status updates silent, and private lockscreen visibility
                // hides their content on a secure lock screen.
                channel.setSound(null, null);
                channel.setLightColor(Color.BLUE);
                channel.setImportance(importance);

                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                ((NotificationManagerCompat) this.helper).createNotificationChannel(channel);
                return;

            default:
                this.helper = NetworkUtils.createHttpClient(true);
                this.owner = owner;
                return;
        }

    }

    /**
     * Turns a response into an onStatus call: the HTTP code and body on success, -1 for a null
     * response, and -2 when reading the code or body throws.
     */
    public static void deliverResponse(Response response, StatusCallback callback) {
        if (response != null) {
            try {
                int responseCode = response.code();
                String bodyString = response.body().string();

                response.close();
                callback.onStatus(responseCode, bodyString);

                return;

            } catch (Exception e) {
            }

            callback.onStatus(-2, null);
            
            return;
        }

        callback.onStatus(-1, null);

    }

    @Override
    public void onResponse(Response response, StringBuilder builder, int i) {
        Object holder = this.owner;

        switch (this.kind) {
            case 1:
                deliverResponse(response, (Dispatcher) holder);
                return;

            default:
                deliverResponse(response, (StatusCallback) holder);
                return;
        }

    }

    /**
     * The "vpn" extra is "open" or "disconnect". The separate request codes -100 and -101 keep the
     * two PendingIntents apart, since FLAG_UPDATE_CURRENT would otherwise overwrite the extras of
     * a matching one.
     */
    public PendingIntent buildActivityIntent(boolean connected) {
        {
            VPN self = (VPN) owner;
            Context ctx = self.getApplicationContext();

            // default activity
            Class<?> target = Browser$A.class;

            if (self.bypassProtection) {
                target = Router.class;
            }

            Intent i = new Intent(ctx, target);
            i.putExtra("vpn", connected ? "open" : "disconnect");
            PendingIntent pendingIntent;

            int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            int requestCode = connected ? -100 : -101;

            pendingIntent = PendingIntent.getActivity(self.getApplicationContext(), requestCode, i, flags);
            return pendingIntent;

        }

    }

    /**
     * Keeps, for each country, the datacenter with the lowest preference, tracking secure and
     * regular entries separately. Regular entries win, and secure ones only fill countries that
     * have none. Each survivor becomes a DataCenter$Country, and one of them may be moved to the
     * front as the selected entry.
     */
    public void applyServerList(ArrayList list) {
        boolean hasInstall = WebViewHelper.hasInstallId(((VPN$4) this.helper).vpn);

        ArrayList outList = new ArrayList();

        // best entry per country, secure servers kept apart from the others
        HashMap secureMap = new HashMap();
        HashMap allMap = new HashMap();

        int pref;
        String key;
        boolean bool;

        Iterator it = list.iterator();

        while (it.hasNext()) {

            Datacenter dc = (Datacenter) it.next();
            bool = dc.secure;
            pref = dc.preference;
            key = dc.country;

            if (bool) {

                if (secureMap.containsKey(key)) {

                    Datacenter other = (Datacenter) secureMap.get(key);

                    // The >= test keeps the earlier entry on ties: preferences 40 then 40 keep the
                    // first, while 40 then 30 replace it.
                    if (pref >= other.preference) continue;

                }

                secureMap.put(key, dc);
                continue;
            }

            if (allMap.containsKey(key)) {

                Datacenter other = (Datacenter) allMap.get(key);

                if (pref >= other.preference) continue;

            }

            allMap.put(key, dc);

        }

        // secure-only countries are added when no regular entry exists
        {
            Iterator itSec = secureMap.entrySet().iterator();
            while (itSec.hasNext()) {
                Map.Entry entry = (Map.Entry) itSec.next();

                if (!allMap.containsKey(entry.getKey())) {
                    allMap.put((String) entry.getKey(), (Datacenter) entry.getValue());

                }

            }


        }

        // Values of -1 or less mean no measurement and become -1; others are scaled to a
        // percentage of 5400, so 2700 becomes 50.0 and 5400 becomes 100.0.
        float factor = -1.0F;
        int multiplier = 5400;

        DataCenter$Country selected = null;

        Iterator itAll = allMap.entrySet().iterator();

        while (itAll.hasNext()) {
            Map.Entry entry = (Map.Entry) itAll.next();

            Datacenter dc = (Datacenter) entry.getValue();

            float latPref = ((float) dc.preference);
            if (latPref > factor) {
                latPref = latPref / ((float) multiplier) * 100.0F;

            } else latPref = -1.0F;

            float latReal = -1.0F;

            float latRealRaw = ((float) dc.realLatency);

            if (latRealRaw > factor) {
                latReal = latRealRaw / ((float) multiplier) * 100.0F;
            }

            bool = dc.secure;
            DataCenter$Country c = new DataCenter$Country(dc.country, latPref, latReal, bool);
            outList.add(c);

            // Expensive entries are never pre-selected, and secure ones only when an install id
            // exists; the pick moves to c whenever the current pick's latitude exceeds this
            // entry's latPref.
            if (!dc.expensive) {

                if (hasInstall || !bool) {

                    if (selected == null || selected.latitude > latPref) {
                        selected = c;
                    }

                }

            }

        }

        // After sorting with SortComparator kind 12, the chosen entry, if it is still in the list,
        // is flagged and moved to the front.
        outList.sort(new SortComparator(12));

        if (selected != null) {

            if (!outList.isEmpty() && outList.remove(selected)) {
                selected.selected = true;
                outList.add(0, selected);
            }
            
        }

        // An empty list sends null to receiveCountries instead of a marshalled Bundle, and any
        // exception from the receiver is swallowed.
        byte[] data = null;

        if (!outList.isEmpty()) {
            Bundle b = new Bundle();
            b.putParcelableArrayList("countries", outList);
            data = WebViewHelper.marshallBundle(b);

        }

        try {
            ((VPNCountries) this.owner).receiveCountries(data);

        } catch (Exception e) {
        }

    }


    /**
     * owner must be the VPN. Each request carries the install id, the SDK level, the constant app
     * version 104, and two headers named in AsciiConstants holding the stored install id and a
     * fingerprint.
     */
    public Request.Builder buildApiRequest(String path) {
        Request.Builder builder = new Request.Builder();
        
        builder.url(NetworkUtils.buildHostUrl("api", path));

        VPN self = (VPN) owner;

        builder.addHeader("device", self.appCore.installId);
        builder.addHeader("os-version", String.valueOf(Build.VERSION.SDK_INT));
        builder.addHeader("app-version", String.valueOf(104));

        builder.addHeader(AsciiConstants.installHeader, WebViewHelper.readInstallId(self));
        builder.addHeader(AsciiConstants.tokenHeader, v4.AppLookup.fingerprint(self));

        return builder;
    }

    /**
     * once=true allows a single attempt; flag and a fresh StringBuilder are passed to
     * ConnectRetryThread together with this handler.
     */
    public void requestAsync(Request req, ResponseCallback cb, boolean flag, boolean once) {
        StringBuilder buf = new StringBuilder();

        int attempts = once ? 1 : Integer.MAX_VALUE;

        ConnectRetryThread thread = new ConnectRetryThread(this, flag, req, cb, buf, attempts);
        thread.start();
    }

    /**
     * Every state uses notification id -69, so each update replaces the last. State 0 removes it
     * and leaves the foreground; attempt -1 does the same in states 1 and 2. Attempt 0 shows
     * "disconnected" in state 1 and a connect failure for the country in state 2. State 3 shows
     * the connected title with a tap action. Any other combination leaves the notification as it
     * is.
     */
    public void updateNotification(Signal sig) {
        VPN self = (VPN) this.owner;

        Context ctx = self.getApplicationContext();
        String channelId = "dortera_vpn";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, channelId);
        builder.setSmallIcon(R.drawable.ic_notification_vpn);
        builder.setShowWhen(true);
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);

        PendingIntent pendingIntent = buildActivityIntent(true);
        builder.setContentIntent(pendingIntent);

        int stateId = sig.state;

        NotificationManagerCompat manager = (NotificationManagerCompat) this.helper;

        if (stateId == 0) {
            int id = -69;
            manager.cancel(id);
            self.stopForeground(true);
            return;

        }

        int ret = sig.attempt;

        switch (stateId) {

            case 1:
                if (ret == -1) {
                    int idErr = -69;
                    manager.cancel(idErr);
                    self.stopForeground(true);
                    return;
                }

                if (ret == 0) {
                    CharSequence txt = self.getString(R.string.vpn_notification_disconnected);

                    builder.setContentText(txt);

                    Notification n = builder.build();

                    int notifId = -69;

                    manager.notify(notifId, n);
                    // The same id is used, so the service is foregrounded with this very
                    // notification.
                    self.startForeground(notifId, n);
                    return;

                }

                break;

            case 2:
                if (ret == -1) {
                    int notifId = -69;

                    manager.cancel(notifId);
                    self.stopForeground(true);
                    return;
                }

                if (ret == 0) {
                    String country = sig.country;
                    String countryName = VPN.displayCountryName(country);

                    String msg = self.getString(R.string.vpn_notification_connect_failed, countryName);

                    builder.setContentText(msg);

                    Notification n = builder.build();
                    manager.notify(-69, n);

                    return;
                }

                break;

            case 3: {
                String country = sig.country;
                String srcCur = VPN.displayCountryName(country);
                String tgtCur = self.getString(R.string.vpn_notification_connected, srcCur);
                builder.setContentTitle(tgtCur);

                String msg2 = self.getString(R.string.vpn_notification_tap);

                PendingIntent intent = null;

                // Without an install id the action may open the app with "disconnect" instead, but
                // only if the "disconnect." file exists and its text starts with "i ca-app-pub-";
                // only whether a token was found matters here.
                if (!WebViewHelper.hasInstallId(self)) {
                    File out = new File(self.getFilesDir(), "disconnect." + AsciiConstants.fileSuffix);
                    String token = null;

                    if (out.exists()) {

                        try {
                            String tmp = com.google.android.play.core.appupdate.b_2.readText(new FileInputStream(out));

                            if (tmp.startsWith("i ca-app-pub-")) {
                                token = tmp.substring(2);

                            }

                        } catch (Exception e) {}

                    }

                    if (token != null) {
                        intent = buildActivityIntent(false);

                    }

                }

                // Otherwise the action sends a "disconnect" request marked "notification" straight
                // to the VPN service, using request code -102.
                if (intent == null) {

                    Context ctx2 = self.getApplicationContext();

                    Intent serviceIntent = new Intent(ctx2, VPN.class);
                    serviceIntent.putExtra("action", "disconnect");
                    serviceIntent.putExtra("from", "notification");

                    PendingIntent pi = PendingIntent.getService(self.getApplicationContext(), -102, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    intent = pi;

                }

                builder.addAction(0, msg2, intent);

                Notification n = builder.build();
                manager.notify(-69, n);
                
                return;
            }
        }

        return;
    }

    @Override
    public void onStatus(int statusCode, String body) {
        Object c = this.owner;
        Object h = this.helper;

        switch (this.kind) {
            // Install reply: -1 and 409 are retried, 200 with a body is parsed into a config, and
            // any other code ends the install as failed.
            case 4:
                VpnInstaller inst = (VpnInstaller) h;

                eN holder = null;

                boolean retried = false;

                switch (statusCode) {
                    case -1:
                        retried = true;
                        break;

                    case 200:
                        KeyPair keyHolder = (KeyPair) c;

                        if (body != null) {

                        try {
                                JSONObject json = new JSONObject(body);

                                JSONObject config = json.getJSONObject("config");

                                Peer.Builder peerBuilder = new Peer.Builder();

                                Interface.Builder ne = new Interface.Builder();

                                String country = json.getString("country");

                                ne.setKeyPair(keyHolder);

                                // When set, inst.platform replaces the default list of four DNS
                                // servers, and inst.language and inst.channel limit which apps use
                                // the tunnel.
                                if (inst.platform == null) {

                                    ne.parseDnsServers("1.1.1.1, 1.0.0.1, 2606:4700:4700::1111, 2606:4700:4700::1001");

                                } else {
                                    ne.parseDnsServers(inst.platform);
                                }

                                JSONObject jadd = json.getJSONObject("interface");
                                jadd = jadd.getJSONObject("address");

                                // Both the ipv4 and the ipv6 address are required; a missing key
                                // throws and the reply counts as a failed install.
                                String val = jadd.getString("ipv4");
                                ne.addAddress(InetNetwork.parse(val));

                                val = jadd.getString("ipv6");
                                ne.addAddress(InetNetwork.parse(val));

                                // apply optional
                                if (inst.language != null) {
                                    ne.parseIncludedApplications(inst.language);
                                }

                                if (inst.channel != null) {
                                    ne.parseExcludedApplications(inst.channel);
                                }

                                JSONObject peer = json.getJSONObject("peer");
                                val = peer.getString("publicKey");

                                // Key and endpoint errors are rethrown as BadConfigException so
                                // that they reach the same catch as JSON errors.
                                try {
                                    peerBuilder.setPublicKey(Key.fromBase64(val));

                                } catch (KeyFormatException e) {
                                    BadConfigException.Section section = BadConfigException.Section.CONFIG;
                                    BadConfigException.Location location = BadConfigException.Location.TOP_LEVEL;
                                    throw new BadConfigException(section, location, e);
                                }

                                String endpoint = peer.getString("endPoint");
                                int port = peer.getInt("port");

                                // An endPoint "host" with port 1234 gives "host:1234".
                                val = endpoint + ":" + port;

                                try {
                                    InetEndpoint opt = InetEndpoint.parse(val);
                                    peerBuilder.setEndpoint(opt);

                                } catch (ParseException j) {
                                    BadConfigException.Section section = BadConfigException.Section.CONFIG;
                                    BadConfigException.Location location = BadConfigException.Location.TOP_LEVEL;
                                    throw new BadConfigException(section, location, j);
                                }

                                // WireGuard's keepalive interval, in seconds.
                                peerBuilder.setPersistentKeepalive(25);
                                peerBuilder.parseAllowedIPs(json.getString("allowed-ips"));

                                String useStr = null;
                                if (json.has("squid")) {
                                    useStr = json.getString("squid");
                                }

                                Config.Builder sbuild = new Config.Builder();
                                sbuild.setInterface(ne.build());

                                // build() refuses a peer without a public key
                                Peer peerConfig = peerBuilder.build();

                                sbuild.addPeer(peerConfig);

                                // build() requires the [Interface] section set above
                                Config wg = sbuild.build();


                                if (Debug.WG.debug()) {
                                    String info = wg.toWgQuickString();
                                    AppUtils.logDebug("$WG", info);

                                }

                                // Collects the built config, the raw "config" object, the country,
                                // the endpoint host, the optional squid value and the creation
                                // time.
                                eN next = new eN();
                                next.b = wg;
                                next.f = config;
                                next.c = country;
                                next.d = endpoint;
                                next.e = useStr;

                                next.a = System.currentTimeMillis();

                                holder = next;
                            
                            } catch (Exception e) {
                                e.printStackTrace();

                                // After any parse failure holder stays null, so the install ends
                                // as failed; the error message and the raw body go out as a
                                // "vpn-parse" event.
                                inst.vpn.appCore.trackEventWithParams("vpn-parse", null, new androidx.room.g(21, "error", e.getMessage()), new androidx.room.g(21, "json", body.getBytes()));
                            }

                        }

                        break;

                    case 409:
                        retried = true;
                        break;

                    default:
                        break;

                }

                // Every reply counts as an attempt, and once attempts reach apiVersion a retryable
                // reply becomes final; with apiVersion 3, the third 409 stops retrying and reports
                // failure.
                int outCode = inst.attempts + 1;
                inst.attempts = outCode;

                int limit = inst.apiVersion;
                boolean limitReached = outCode >= limit;

                if (limitReached && retried) {
                    retried = false;
                }

                VPN v = inst.owner;

                // A retry reports state 1 with the attempt count, and the install is sent again
                // after this branch.
                if (retried) {
                    int v2 = VPN.ZERO;
                    v.setState(1, outCode);
                    
                } else {

                    EventTracker tracker = v.appCore;
                    StatusReport report = new StatusReport();

                    boolean confirmed = true;

                    if (holder == null) confirmed = false;

                    report.put("done", confirmed);

                    long now = System.currentTimeMillis();
                    long delta = now - inst.startTime;

                    report.put("time", delta);
                    report.put("trys", outCode);

                    report.put("land", inst.tag);

                    // One "vpn-install" event per finished install, holding success, elapsed ms
                    // since inst.startTime, the attempt count and inst.tag.
                    tracker.trackEvent("vpn-install", null, null, report);

                    if (holder != null) {

                        v.connectStartedAt = System.currentTimeMillis();
                        v.connectWithRetry(holder, 1);
                    } else {
                        v.setState(1, -1);

                    }

                }

                if (retried) {
                    inst.sendInstall();
                }

                return;
                
        }

        // Other kinds read the body as a JSON array of objects, each expanded by
        // Datacenter.parseDatacenters; a bad element stops parsing but keeps the entries already
        // added.
        ArrayList list = new ArrayList();

        if (statusCode == 200) {

            try {
                JSONArray arr = new JSONArray(body);
                int size = arr.length();

                if (size > 0) {
                    int i = 0;

                    while (i < size) {

                        JSONObject child = arr.getJSONObject(i);
                        list.addAll(Datacenter.parseDatacenters(child));
                        i++;

                    }

                }

            } catch (Exception ignored) {
            }

        }

        // Only a non-empty list refreshes the VPN's cache, which is valid for one hour (3600000
        // ms); applyServerList runs either way, and with an empty list it sends null countries.
        if (!list.isEmpty()) {
            VPN v = (VPN) h;

            v.cachedCountries = list;
            long expiry = System.currentTimeMillis();
            expiry += 3600000L;
            v.cacheExpiry = expiry;

        }

        VpnTaskHandler owner = (VpnTaskHandler) c;
        owner.applyServerList(list);
    }

}
