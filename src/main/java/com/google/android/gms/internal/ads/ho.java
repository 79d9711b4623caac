package com.google.android.gms.internal.ads;

import app.netx.proxy.NetXServer;
import app.proxy.route.ActiveChannel;
import app.proxy.route.ActiveChannelSet;
import app.proxy.route.ConnectAttempt;
import app.proxy.route.DnsPacket;
import app.proxy.route.DnsQuery;
import app.proxy.route.DnsTcpRace;
import app.proxy.route.ProtocolStage;

import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.net.InetAddress;

/**
 * A NetX name lookup over DNS-over-TCP for one gate and address family (the TCP attempt of a
 * ProtocolStage). It answers from the static table or the server's cache when it can; otherwise
 * it sends the query over an idle pooled connection to a resolver, or opens a new one through a
 * DnsTcpRace. The outcome goes to ProtocolStage.complete with the time since the lookup began.
 */
public final class ho {
    public final ProtocolStage stage;
    public final NetXServer server;
    public final String host;
    public final NetX$Gate gate;
    public final DNS$Type type;
    public final ConnectAttempt listener;
    public final long startTime;

    public ho(ProtocolStage stage, NetXServer server, String host, NetX$Gate gate, DNS$Type type, ConnectAttempt listener) {
        this.stage = stage;
        this.server = server;
        this.host = host;
        this.gate = gate;
        this.type = type;
        this.listener = listener;
        this.startTime = System.currentTimeMillis();
        InetAddress[] known;
        try {
            known = DnsPacket.resolveStatic(host, type);
            ProtocolStage.complete(stage, listener, known, null, 0);
            return;
        } catch (Exception notStatic) {
            known = server.dnsCache.cacheFor(gate, type).resolve(host);
        }
        if (known != null) {
            ProtocolStage.complete(stage, listener, known, null, 0);
        } else {
            next();
        }
    }

    /**
     * Sends the query over an idle pooled connection of this gate and family, or, when there is
     * none, races new connections to the resolvers. Called again when a pooled connection fails.
     */
    public final void next() {
        ActiveChannelSet channels = channelSet();
        ActiveChannel idle = null;
        synchronized (channels) {
            for (ActiveChannel channel : channels) {
                if (!channel.added && !channel.ready && channel.channel.isOpen()) {
                    channel.added = true;
                    idle = channel;
                    break;
                }
            }
        }
        if (idle != null) {
            new DnsQuery(this, server, idle, host, gate, type, true);
            return;
        }
        InetAddress[] resolvers = type == DNS$Type.IPv6 ? server.dns.ipv6Addrs : server.dns.ipv4Addrs;
        new DnsTcpRace(channels, server, resolvers, gate, type, server.slowBackoff, this);
    }

    /** Reports the lookup's outcome; addresses are null on failure. */
    public final void complete(InetAddress[] addresses, Throwable error) {
        ProtocolStage.complete(stage, listener, addresses, error, System.currentTimeMillis() - startTime);
    }

    /** The server's pool of resolver connections for this lookup's gate and family. */
    private ActiveChannelSet channelSet() {
        Object[] sets = {server.connectors.headers, server.connectors.requestBody,
                server.connectors.requestUrl, server.connectors.responseBody};
        for (Object set : sets) {
            ActiveChannelSet channels = (ActiveChannelSet) set;
            if (channels.gate == gate && channels.type == type) {
                return channels;
            }
        }
        throw new IllegalStateException("no channel set for " + gate + "/" + type);
    }
}
