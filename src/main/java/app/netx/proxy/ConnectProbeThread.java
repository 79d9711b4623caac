/*
 * Runs a two-step TCP reachability check for a failed connection on its own thread, then sends the
 * outcome as a verbose analytics event. It first connects to a reference host on port 80. Only if
 * that succeeds and the target has at least one resolved address does it connect to the first
 * address on the target port. For the BYPASS gate, that second connect goes through the bypass
 * network. The latency and error of both attempts and the original error go into one StatusReport.
 */
package app.netx.proxy;

import android.net.Network;

import app.background.TimedFileReader;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.libs.netx.NetX$Gate;

import probe.ConnectionProbe;

import java.net.InetAddress;

public final class ConnectProbeThread extends Thread {
    public final InetAddress[] addresses;
    public final Throwable error;
    public final NetXServer owner;
    public final int port;
    public final long startTime;
    public final String host;
    public final NetX$Gate gate;

    public ConnectProbeThread(NetXServer owner, InetAddress[] addresses, NetX$Gate gate,
            int port, long startTime, String host, Throwable error) {
        this.owner     = owner;
        this.addresses = addresses;
        this.gate      = gate;
        this.port      = port;
        this.startTime = startTime;
        this.host      = host;
        this.error     = error;
    }

    @Override
    public final void run() {
        String hostAddress;
        super.run();
        InetAddress[] inetAddressArr = this.addresses;
        // Only the first resolved address is probed. An empty array leaves hostAddress null, which
        // skips the target connect and reports "!" as the address.
        if (inetAddressArr.length > 0) {
            hostAddress = inetAddressArr[0].getHostAddress();
        } else {
            hostAddress = null;
        }
        long time  = System.currentTimeMillis();
        NetX$Gate bypass = NetX$Gate.BYPASS;
        NetX$Gate netx = this.gate;
        // Reference connection to a public resolver, used to tell local network trouble from host trouble
        TimedFileReader controlResult =
                ConnectionProbe.connect(null, netx == bypass ? System.getProperty("remoteconfig.probe-bypass", "1.1.1.3") : app.tasks.PictureLoader.PROBE, 80, 5000, true);
        // Default result, kept when the target connect is skipped.
        TimedFileReader connectResult = new TimedFileReader(-9999L);
        boolean hasResult = controlResult.hasResult();
        int port  = this.port;
        NetXServer server = this.owner;
        // The target connect is skipped when the reference connect failed, so a local outage is
        // not blamed on the target host.
        if (hasResult && hostAddress != null) {
            Network network = null;
            // NORMAL passes a null network to the connect; BYPASS routes it through the host's
            // bypass network.
            if (netx == bypass) {
                network = ((BypassNetwork) server.vpnHost.d).network;
            }
            connectResult = ConnectionProbe.connect(
                    network, hostAddress, port, 5000, true);
        }
        // The timestamp was taken before both probes ran, so the event time marks the probe start
        // rather than its end.
        long now     = time;
        StatusReport report = new StatusReport();
        report.put("code",  "con");
        report.put("gate",  netx.name());
        report.put("time",  this.startTime);
        report.put("host",  this.host);
        report.put("addr",  hostAddress != null ? hostAddress : "!");
        report.put("port",  port);
        report.put("nlat",  (int) controlResult.lastUpdate);
        report.put("nerr",  controlResult.errorMessage());
        report.put("ilat",  (int) connectResult.lastUpdate);
        report.put("ierr",  connectResult.errorMessage());
        // toString is called unconditionally, so the constructor's error argument must be
        // non-null.
        report.put("dbug",  this.error.toString());

        BrowserActivity activity = (BrowserActivity) server.vpnHost.a_3;
        activity.analyticsClient.trackEvent("netx-verbose", null, Long.valueOf(now), report);
    }
}
