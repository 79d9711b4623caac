/*
 * Connects to the addresses that one ResolveStage found and passes the outcome to that stage's
 * listener, so the connect result becomes the result of the resolve attempt. It passes false as
 * the last superclass flag, where DnsProbeTask passes true.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.Ob;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;
import app.netx.proxy.NetXServer;
import timing.Timeouts;

import java.net.InetAddress;
import java.nio.channels.SocketChannel;

public final class AddressConnectTask extends TcpConnectionRace {

    public final ResolveStage resolveStage;

    public AddressConnectTask(ResolveStage resolveStage, NetXServer host,
                              InetAddress[] addrs, int port, NetX$Gate gate, DNS$Type type, Timeouts t) {
        super(host, addrs, port, gate, type, t, false);
        this.resolveStage = resolveStage;
    }

    @Override
    public final void onConnected(SocketChannel connectedOrNull, Throwable errorOrNull) {
        if (connectedOrNull == null) {
            // A missing channel with no error still fails the listener, using a new Ob, so each
            // call ends in exactly one of fail or succeed.
            resolveStage.listener.fail(errorOrNull != null ? errorOrNull
                    : new Ob());
        } else {
            resolveStage.listener.succeed(connectedOrNull);
        }
    }
}
