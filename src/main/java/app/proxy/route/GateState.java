/*
 * Holds DNS reachability flags per gate and address type, all false until a probe reports.
 * startProbe starts a DnsProbeTask against the host's IPv4 or IPv6 server list. That task writes
 * the flags and reschedules itself, and TypeStage reads the flags.
 */
package app.proxy.route;

import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import app.netx.proxy.DnsServers;
import app.netx.proxy.NetXServer;
import timing.Timeouts;

import java.net.InetAddress;

public final class GateState {
    public final NetXServer host;
    public boolean normalV4Up, bypassV4Up;
    public boolean normalV6Up, bypassV6Up;

    public GateState(NetXServer host) {
        this.host = host;
    }

    public final void startProbe(NetX$Gate gate, DNS$Type type) {
        DnsServers ds = host.dns;
        // Any type other than IPv6 uses the IPv4 server list.
        InetAddress[] addrs = (type == DNS$Type.IPv6) ? ds.ipv6Addrs : ds.ipv4Addrs;
        Timeouts t = new Timeouts(1_000, 5_000);
        // gate and type are passed twice: once for the connection and once to select the flag the
        // result updates.
        new DnsProbeTask(this, host, addrs, gate, type, t, gate, type);
    }

    /** startProbe under the name the scheduled re-probe (SheetTask kind 27) calls it by. */
    public final void probe(NetX$Gate gate, DNS$Type type) {
        startProbe(gate, type);
    }
}
