/*
 * Builds a JSON snapshot of one TunnelStats with these keys: seconds (the sample index), rx and
 * tx, a peer object with the status code and optional data, "vpn" and "net" PingReport entries
 * built from this object with 12 and 13, and an addr object holding only the addresses that are
 * set. A JSON error stops building and keeps the keys added so far.
 */
package com.dortera.browser.vpn;

import app.netx.proxy.PingReport;

import org.json.JSONObject;

public final class StatsJson extends JSONObject {
    public final TunnelStats stats;

    public StatsJson(TunnelStats stats) {
        super();
        this.stats = stats;
        try {
            this.put("seconds", stats.index);
            this.put("rx", stats.rx);
            this.put("tx", stats.tx);

            final JSONObject peer = new PingReport();
            peer.put("code", stats.status);
            if (stats.peerData != null) peer.put("data", stats.peerData);
            this.put("peer", peer);

            this.put("vpn", new PingReport(this, 12));
            this.put("net", new PingReport(this, 13));

            final JSONObject addresses = new PingReport();
            if (stats.netAddress != null) addresses.put("net", stats.netAddress);
            if (stats.vpnAddress != null) addresses.put("vpn", stats.vpnAddress);
            this.put("addr", addresses);
        } catch (Exception e) {
            //ignore
        }
    }
}
