/*
 * A race task that opens a non-blocking TCP connection to one address on the race's port. If
 * connect completes immediately, success is delivered through the executor. Otherwise the channel
 * is queued for OP_CONNECT registration with this task attached. close closes the channel through
 * SelectorUtil.
 */
package app.proxy.route;

import android.net.Network;

import app.netx.proxy.BypassNetwork;
import app.netx.proxy.NetXServer;
import com.dortera.libs.netx.NetX$Gate;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeUnit;

public final class TcpConnectAttempt extends RaceTask {

    public final TcpConnectionRace owner;
    public final InetAddress address;
    public SocketChannel channel;
    public ConnectAttempt callback;

    public TcpConnectAttempt(TcpConnectionRace owner, InetAddress address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void close() {
        SelectorUtil.closeChannel(channel, owner.session.selector);
    }

    @Override
    public final void open(ConnectAttempt callback) throws IOException {
        this.callback = callback;

        channel = SocketChannel.open();
        channel.configureBlocking(false);
        channel.socket().setKeepAlive(true);
        channel.socket().setTcpNoDelay(true);

        // On the bypass gate the socket must be bound to the bypass network;
        // the open fails if none can be bound.
        if (owner.gate == NetX$Gate.BYPASS) {
            NetXServer session = owner.session;
            Socket rawSocket = channel.socket();
            boolean bound = false;

            try {
                Network network = ((BypassNetwork) session.vpnHost.d).network;

                if (network != null) {
                    network.bindSocket(rawSocket);
                    bound = true;
                }
            } catch (Exception ignored) {
            }

            if (!bound) {
                throw new NoNetworkException();
            }
        }

        // On a non-blocking channel, connect returns true only when the connection is established
        // immediately.
        if (channel.connect(new InetSocketAddress(address, owner.port))) {
            TcpConnectAttempt finalItem = this;

            // Delivering success through the executor means finish, which takes the race's lock,
            // runs only after startNext has added this attempt to the active list.
            owner.session.executor.schedule(() -> callback.succeed(finalItem.channel), 0, TimeUnit.MILLISECONDS);
        } else {
            // The callback field is kept so the eventual connect result can be reported to this
            // attempt.
            owner.session.register(new SelectionRegistration(channel, SelectionKey.OP_CONNECT, this));
        }
    }
}
