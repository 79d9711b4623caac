/*
 * Compares how a host name resolves through the default resolver and, for the BYPASS gate only,
 * through the bypass network, on its own thread. It reports both answers with the failed query's
 * gate, type and protocol as a verbose analytics event. A lookup that fails or cannot run is
 * recorded as "!".
 */
package app.netx.proxy;

import android.net.Network;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.libs.netx.DNS$Protocol;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.net.InetAddress;

public final class DnsProbeThread extends Thread {
    public final Throwable error;
    public final NetXServer owner;
    public final long startTime;
    public final NetX$Gate gate;
    public final String host;
    public final DNS$Type type;
    public final DNS$Protocol protocol;

    public DnsProbeThread(NetXServer owner, String host, NetX$Gate gate, long startTime, DNS$Type type,
            DNS$Protocol protocol, Throwable error) {
        this.owner = owner;
        this.host  = host;
        this.gate  = gate;
        this.startTime = startTime;
        this.type      = type;
        this.protocol  = protocol;
        this.error     = error;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        NetX$Gate gate = this.gate;
        NetXServer netxServer = this.owner;
        String hostName = this.host;
        super.run();
        // Taken before both lookups and used as the event timestamp.
        long time = System.currentTimeMillis();
        InetAddress normalIp;
        try {
            // Any failure here, an unknown host included, is swallowed and shows up as "!" under
            // "ndns".
            normalIp = InetAddress.getByName(hostName);
        } catch (Exception ignored) {
            normalIp = null;
        }
        InetAddress bypassIp = null;
        try {
            // For the NORMAL gate the bypass lookup never runs, so "bdns" is always "!".
            if (gate == NetX$Gate.BYPASS) {
                Network network = ((BypassNetwork) netxServer.vpnHost.d).network;
                // A missing bypass network yields no bypass answer instead of an exception.
                if (network == null) {
                    bypassIp = null;
                } else {
                    bypassIp = network.getByName(hostName);
                }
            }
        } catch (Exception ignored) {
            bypassIp = null;
        }
        StatusReport report = new StatusReport();
        report.put("code", "dns");
        report.put("time", Long.valueOf(this.startTime));
        report.put("gate", gate.name());
        report.put("type", this.type.name());
        report.put("mode", this.protocol.name());
        report.put("host", hostName);
        report.put("ndns", normalIp == null ? "!" : normalIp.getHostAddress());
        report.put("bdns", bypassIp == null ? "!" : bypassIp.getHostAddress());
        // toString is called unconditionally, so the constructor's error argument must be
        // non-null.
        report.put("dbug", this.error.toString());

        BrowserActivity activity = (BrowserActivity) netxServer.vpnHost.a_3;
        activity.analyticsClient.trackEvent("netx-verbose", null, Long.valueOf(time), report);
    }
}
