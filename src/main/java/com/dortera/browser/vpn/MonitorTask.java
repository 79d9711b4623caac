/*
 * Checks the health of an established tunnel each time run is called. It probes the current server
 * directly and through the tunnel, turns the backend's cumulative byte totals into per-run deltas,
 * and appends a TunnelStats sample to the list in the VPN's connection holder. From counters kept
 * on the instance, it then decides whether to reconnect, stop the VPN or mark it for reconnection.
 * pingFailures, noNetworkCount and the byte baselines carry over between calls on the same
 * instance, and startedAt is fixed at construction. When the server answers directly but not
 * through the tunnel and nothing was received, it also posts a query to the "peer" API.
 */
package com.dortera.browser.vpn;

import android.text.TextUtils;

import com.google.android.gms.internal.ads.eN;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wireguard.android.backend.Statistics;
import com.wireguard.config.Config;
import com.wireguard.crypto.Key;

import app.background.BackgroundTask;
import app.background.TimedFileReader;
import app.core.TaggedHolder;
import app.bridge2.Dispatcher;
import app.web.WebViewHelper;
import probe.ConnectionProbe;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MonitorTask implements Runnable {

    /**
     * Consecutive runs whose direct probe got no result; cleared when the direct probe succeeds,
     * and also whenever the tunnel probe succeeds or bytes were sent.
     */
    public int pingFailures;
    /**
     * Consecutive runs in which the tunnel probe failed and nothing was sent; any other outcome
     * clears it.
     */
    public int noNetworkCount;

    /**
     * Totals seen on the previous run; both start at 0, so the first delta equals the full total.
     */
    public long lastRxBytes;
    public long lastTxBytes;

    public final VPN vpn;
    /**
     * Construction time in epoch milliseconds, the base for sample uptime and for the maximum
     * connect time.
     */
    public final long startedAt;

    public MonitorTask(VPN vpn) {
        this.vpn = vpn;
        long now = System.currentTimeMillis();

        this.startedAt = now;
    }

    @Override
    public final void run() {
        {
            VPN svc = this.vpn;
            boolean connected = svc.isTunnelUp();

            if (connected) {
                // Both probes start from readers built with -9000 and keep them when there is no
                // current country or the JSON lookup throws.
                long errVal = -9000L;
                TimedFileReader directPing = new TimedFileReader(errVal);
                TimedFileReader vpnPing = new TimedFileReader(errVal);

                // probe the server directly and through the tunnel
                {
                    // The server JSON needs ping.direct and ping.vpn as [host, port] arrays; any
                    // missing key silently ends the block, so a failed direct lookup also skips
                    // the tunnel probe.
                    try {
                        eN country = svc.currentCountry;

                        if (country != null) {
                            JSONObject server = country.f;
                            JSONObject pingObj = server.getJSONObject("ping");
                            JSONArray endpoint = pingObj.getJSONArray("direct");
                            String directHost = endpoint.getString(0);

                            int directPort = endpoint.getInt(1);
                            directPing = ConnectionProbe.connect(null, directHost, directPort, 3000, false);

                            server = svc.currentCountry.f;
                            pingObj = server.getJSONObject("ping");
                            endpoint = pingObj.getJSONArray("vpn");
                            String vpnHost = endpoint.getString(0);

                            int vpnPort = endpoint.getInt(1);
                            vpnPing = ConnectionProbe.connect(null, vpnHost, vpnPort, 3000, false);

                        }

                    } catch (Exception e) {
                    }

                }

                // Probing can take a while, so the tunnel is checked again; if it went down
                // meanwhile, no sample is added and the counters stay as they were.
                boolean still = svc.isTunnelUp();

                if (!still) {
                    return;
                }

                {
                    // The totals are running sums for the tunnel, so totals of 5000 after a
                    // baseline of 3000 give a delta of 2000.
                    Statistics stats = svc.backend.getStatistics(svc.tunnel);

                    long txTotal = stats.totalTx();
                    long rxTotal = stats.totalRx();

                    // delta tracking
                    long txDelta = txTotal - lastTxBytes;
                    long rxDelta = rxTotal - lastRxBytes;

                    // baseline
                    lastTxBytes = txTotal;
                    lastRxBytes = rxTotal;

                    TaggedHolder holder = svc.connectionPrefs;

                    long now = System.currentTimeMillis();

                    // Whole seconds since construction; 125400 ms gives 125.
                    int uptime = (int) ((now - this.startedAt) / 1000L);

                    // record
                    TunnelStats sample = new TunnelStats(uptime, directPing, vpnPing, txDelta, rxDelta);

                    // remote flag deciding whether local addresses are recorded
                    boolean ok;
                    // Local and tunnel addresses are attached to the sample only when this remote
                    // config flag is true.
                    ok = FirebaseRemoteConfig.getInstance().getBoolean("monitor_vpn_addresses");

                    if (ok)
                    {
                        // A set, so an address listed on several interfaces is kept once; its
                        // iteration order decides the joined order.
                        HashSet<String> addresses = new HashSet<String>();

                        {
                            try {
                                // If listing interfaces throws, the set keeps whatever was
                                // gathered before, possibly nothing, which formats as "[]".
                                List<NetworkInterface> nets = Collections.list(NetworkInterface.getNetworkInterfaces());

                                int idx = 0;
                                int len = nets.size();

                                while (idx < len) {

                                    NetworkInterface net = nets.get(idx);

                                    // skip
                                    boolean up = net.isUp();

                                    if (up) {
                                        boolean isLoop = net.isLoopback();

                                        if (!isLoop) {
                                            Enumeration<InetAddress> addrs = net.getInetAddresses();

                                            while (addrs.hasMoreElements()) {
                                                InetAddress addr = addrs.nextElement();

                                                boolean isLoop2 = addr.isLoopbackAddress();
                                                if (isLoop2) continue;

                                                String ip = addr.getHostAddress();

                                                if (ip != null) {
                                                    // Strings containing a colon are taken as IPv6 and
                                                    // skipped, so only IPv4 addresses are collected.
                                                    boolean ipv6 = ip.contains(":");

                                                    if (!ipv6) {
                                                        // save
                                                        addresses.add(ip);
                                                    }

                                                }

                                            }

                                        }

                                    }

                                    idx++;
                                }

                            } catch (Exception e) {
                                // ignore
                            }

                        }

                        {
                            // formatted ips
                            String ips = TextUtils.join(", ", addresses);
                            // Two addresses a and b give "[a, b]".
                            String iface = "[" + ips + "]";

                            sample.netAddress = iface;

                            eN country = svc.currentCountry;
                            if (country != null) {
                                // The tunnel addresses come from the [Interface] section of the
                                // current country's WireGuard config.
                                ips = TextUtils.join(", ", country.b.getInterface().getAddresses());
                                iface = "[" + ips + "]";

                                sample.vpnAddress = iface;

                            }

                        }

                    }

                    {
                        // server reachable directly but not through the tunnel, and nothing sent
                        boolean hasFallback = sample.latencyPref.hasResult();
                        // Status -8 marks a server whose config has peerInfo set to false;
                        // otherwise the status is -7 and the peer is queried.
                        if (hasFallback && !sample.latencyReal.hasResult() && sample.rx == 0L) {

                            boolean peerInfo = true;

                            // A null country or a missing peerInfo key throws here and leaves
                            // peerInfo true, so the query path below still runs.
                            try {
                                eN country = svc.currentCountry;

                                JSONObject info = country.f;

                                if (!info.getBoolean("peerInfo")) {
                                    sample.status = -8;
                                    peerInfo = false;
                                }

                            } catch (Exception e) {
                            }

                            if (peerInfo) {
                                sample.status = -7;

                                VpnTaskHandler client = svc.syncClient;

                                eN country = svc.currentCountry;

                                // The Dispatcher receives the API outcome; with no country it gets
                                // -1 at once, the same code deliverResponse uses for a missing
                                // response.
                                Dispatcher event = new Dispatcher(29, sample);

                                if (country == null) {

                                    event.onStatus(-1, null);

                                } else {
                                    // A multipart POST to the "peer" path carrying the server
                                    // endpoint and this client's public key.
                                    MultipartBody.Builder data = new MultipartBody.Builder();

                                    data.setType(MultipartBody.MIXED);

                                    String server = country.d;
                                    data.addFormDataPart("server", server);

                                    Key key = country.b.getInterface().getKeyPair().getPublicKey();
                                    String publicKey = key.toBase64();

                                    data.addFormDataPart("public-key", publicKey);

                                    Request.Builder builder = client.buildApiRequest("peer");

                                    builder.post(data.build());

                                    ResponseCallback syncCb = new VpnTaskHandler(1, client, event);

                                    Request req2 = builder.build();
                                    // Kind 1 routes the reply to the Dispatcher; once is false, so
                                    // the retry thread is given Integer.MAX_VALUE attempts.
                                    client.requestAsync(req2, syncCb, true, false);
                                }

                            }

                        }

                    }

                    // The cast needs holder.second to be an ArrayList, where samples pile up in
                    // run order.
                    ArrayList vector = (ArrayList) holder.second;
                    vector.add(sample);

                    // consecutive failed direct pings
                    boolean hasPing2 = directPing.hasResult();
                    if (hasPing2) {
                        this.pingFailures = 0;

                    } else {
                        int old = this.pingFailures;
                        this.pingFailures = 1 + old;

                    }


                    // tunnel ping failing while nothing was sent
                    if (!vpnPing.hasResult() && txDelta == 0L) {

                        ++this.noNetworkCount;

                    } else {

                        this.noNetworkCount = 0;
                        this.pingFailures = 0;

                    }

                    int noNet = this.noNetworkCount;

                    // At the sixth consecutive idle tunnel failure, with this run's direct probe
                    // successful (pingFailures is then 0), the VPN reconnects to the same country,
                    // or to "XX" when none is known.
                    if (noNet > 5 && this.pingFailures == 0) {
                        svc.connectionPrefs.third = "vpn-down";

                        eN current = svc.currentCountry;
                        String country;

                        if (current == null) {
                            country = "XX";

                        } else  {
                            country = current.c;

                        }

                        svc.connect(country);

                    } else {

                        // Needs more than 180 consecutive runs in which both probes fail and
                        // nothing is sent; the tag is set before BackgroundTask kind 7 starts.
                        if (noNet > 180 && pingFailures > 180) {
                            svc.connectionPrefs.third = "no-network";

                            BackgroundTask task = new BackgroundTask(7, svc);
                            task.start();

                        }

                        {
                            // max connect time
                            long limit = 21600000L;

                            // 21600000 ms is six hours. Without an install id the session ends
                            // with tag "timeup"; with one, reconnecting is set, which also keeps
                            // this check from firing again.
                            if (!svc.reconnecting && System.currentTimeMillis() - this.startedAt > limit) {
                                boolean hasDic = WebViewHelper.hasInstallId(svc);

                                if (!hasDic) {
                                    svc.connectionPrefs.third = "timeup";

                                    // disconnect
                                    BackgroundTask task = new BackgroundTask(7, svc);
                                    task.start();
                                    
                                } else svc.reconnecting = true;

                            }

                        }

                    }

                }

            }

            return;
        }

    }

}
