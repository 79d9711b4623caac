package app.proxy.route;

import com.google.android.gms.internal.appset.d_2;
import com.dortera.libs.netx.NetX$Gate;
import app.netx.proxy.NetXServer;
import timing.Timeouts;
import app.core.TaggedHolder;

import java.net.InetAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * Top of the route race for one proxied request: it tries the bypass and normal gates and hands
 * the winning socket to the handler.
 */
public final class RouteStage extends ConnectionRace {
    public final ProxyHandler owner;
    public final NetXServer proxy;
    public final String host;
    public final int port;
    public final NetX$Gate gate;

    public RouteStage(ProxyHandler owner, NetXServer proxy, String host, int port) {
        super(new Timeouts(3_000, 60_000), proxy.executor);
        this.owner = owner;
        this.proxy = proxy;
        this.host = host;
        this.port = port;
        InetAddress inet = null;
        try {
            // wraps the host name in an address with a placeholder IP
            inet = InetAddress.getByAddress(host, new byte[4]/*dummy ip*/);
        } catch (Exception e) {
        }
        // getByAddress does no lookup and cannot fail on a 4-byte address, so getHostName returns
        // a non-null host as given. gate must be set before begin(), because GateStage.start
        // compares against it.
        gate = (inet == null) ? NetX$Gate.NORMAL
                : d_2.e(inet.getHostName());
        begin();
    }

    @Override
    public final RaceTask[] buildAttempts() {
        // Bypass is listed before normal.
        return new GateStage[]{
                new GateStage(this, NetX$Gate.BYPASS),
                new GateStage(this, NetX$Gate.NORMAL),
        };
    }

    @Override
    public final void onFinished(Object resultOrNull, Throwable errorOrNull, Object infoOrNull, long elapsed) {
        SocketChannel sc = (SocketChannel) resultOrNull;
        RouteKey key = (RouteKey) infoOrNull;
        // The result is stored before registering, so the header writer can take the route key
        // from it.
        owner.resolved = new TaggedHolder(23, sc, errorOrNull, key);
        try {
            // A closed client, a missing socket or a CONNECT (answered "200 Connection established"
            // by replyConnectResult, then relayed) only drops interest; otherwise a live socket
            // waits for OP_WRITE before the request is sent.
            if (!owner.channel.isOpen() || sc == null || owner.hostInfo.connect) {
                owner.registerInterest(false);
            } else {
                // write the request headers once the server side is writable
                sc.register(owner.gate.selector, SelectionKey.OP_WRITE,
                        new ProxyHeaderWriter(owner));
            }
        } catch (Exception e) {
            // register throws on a closed channel or selector, and any such error closes the
            // connection.
            owner.closeConnection();
        }
    }

}
