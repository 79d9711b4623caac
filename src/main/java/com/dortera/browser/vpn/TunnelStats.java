/*
 * Holds one sample of tunnel counters: its index, the two latency readers, and the received and
 * sent counts. The address, peer data and status fields can change after construction, and status
 * starts at -9. When latency debugging is on, the constructor logs one tab-separated line with
 * these values.
 */
package com.dortera.browser.vpn;

import com.dortera.browser.interfaces.Debug;

import app.background.AppUtils;
import app.background.TimedFileReader;

import java.util.Locale;

public final class TunnelStats {
    public String netAddress, vpnAddress, peerData;
    public int status;
    public final TimedFileReader latencyPref, latencyReal;
    public final int index;
    public final long rx, tx;

    public TunnelStats(int index, TimedFileReader latencyPref, TimedFileReader latencyReal, long rx, long tx) {
        if (Debug.LATENCY.debug()) AppUtils.logDebug(String.format(Locale.US, "VPN\t%4d \ud83d\udd5c\t%5d \ud83d\udcf6\t%5d \ud83c\udf10\t%10d \u2b07\ufe0f\t%10d \u2b06\ufe0f", index, (int) latencyPref.lastUpdate, (int) latencyReal.lastUpdate, rx, tx));
        this.status = -9;
        this.index = index;
        this.latencyPref = latencyPref;
        this.latencyReal = latencyReal;
        this.rx = rx;
        this.tx = tx;
    }
}
