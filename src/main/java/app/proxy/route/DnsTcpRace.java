/*
 * Races TCP connections to port 53 across the given addresses as a non-primary race, then passes
 * the outcome to a new DnsQuery built from the holder's server, host, gate and type. A winning
 * socket is first wrapped in an ActiveChannel, which adds it to the shared channel set. On
 * failure, the query receives no channel.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.ho;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import app.netx.proxy.NetXServer;
import timing.Timeouts;

import java.net.InetAddress;
import java.nio.channels.SocketChannel;

public final class DnsTcpRace extends TcpConnectionRace {

    public final ActiveChannelSet channels;
    public final ho holder;

    public DnsTcpRace(ActiveChannelSet channels, NetXServer session, InetAddress[] addresses, NetX$Gate gate, DNS$Type type, Timeouts timeouts, ho holder) {
        super(session, addresses, 53, gate, type, timeouts, false);
        this.channels = channels;
        this.holder = holder;
    }

    @Override
    public final void onConnected(SocketChannel channel, Throwable cause) {
        ho task = holder;

        if (channel == null) {
            new DnsQuery(holder, task.server, null, task.host, task.gate, task.type, false);
        } else {
            new DnsQuery(holder, task.server, new ActiveChannel(channels, channel), task.host, task.gate, task.type, false);
        }
    }
}
