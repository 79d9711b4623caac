/*
 * Resolves the session host for the UDP protocol of a ProtocolStage. It tries the static table
 * first, then the cache for this gate and type, and starts a race of DnsUdpQuery attempts only
 * when both yield nothing. Every path ends in ProtocolStage.complete, which counts the outcome and
 * notifies the listener.
 */
package app.proxy.route;

import app.ads.ItemSnapshot;
import app.netx.proxy.NetXServer;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.net.InetAddress;

public final class HostResolveTask extends ConnectionRace {
    public final String host;
    public final NetXServer owner;
    public final NetX$Gate gate;
    public final DNS$Type type;
    public final ProtocolStage protocolStage;
    public final ConnectAttempt listener;

    public HostResolveTask(ProtocolStage protocolStage, NetXServer host, String hostname,
                           NetX$Gate gate, DNS$Type type, ConnectAttempt listener) {
        super(host.slowBackoff, host.executor);
        this.protocolStage = protocolStage;
        this.listener = listener;
        this.owner = host;
        this.host = hostname;
        this.gate = gate;
        this.type = type;
        // the static table comes first, then the cache of this gate and type
        try {
            // Any exception from the static lookup falls through to the cache lookup in the catch
            // block.
            InetAddress[] staticAddrs = DnsPacket.resolveStatic(hostname, type);
            // Static and cached hits report a response time of 0 because no query was sent.
            ProtocolStage.complete(protocolStage, listener, staticAddrs, null, 0);
        } catch (Exception unused) {
            InetAddress[] cacheAddrs = owner.dnsCache.cacheFor(gate, type).resolve(hostname);
            if (cacheAddrs != null) ProtocolStage.complete(this.protocolStage, this.listener, cacheAddrs, null, 0);
            else begin();
        }
    }

    @Override
    public final RaceTask[] buildAttempts() {
        // The attempts come from an ItemSnapshot built over this task and are copied into a
        // DnsUdpQuery array.
        return (DnsUdpQuery[]) new ItemSnapshot(this).toArray(new DnsUdpQuery[0]);
    }

    @Override
    public final void onFinished(Object resultOrNull, Throwable errorOrNull,
                                 Object unused, long elapsed) {
        InetAddress[] addrs = (InetAddress[]) resultOrNull;
        ProtocolStage.complete(protocolStage, this.listener, addrs, errorOrNull, elapsed);
    }
}
