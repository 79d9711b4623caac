/*
 * A race task that queries one DNS server over UDP. open creates a non-blocking datagram channel
 * and queues its registration for write readiness. onWritable builds the query, sends it to port
 * 53 and re-registers the channel for reads. onReadable parses the answers and reports them
 * through succeed, or reports any error through fail. Byte counts and success or failure counts
 * are added to the session statistics for the owner's gate and type. The socket is closed after
 * the reply or after a send failure.
 */
package app.proxy.route;

import android.net.Network;

import app.netx.proxy.BypassNetwork;
import app.netx.proxy.NetXServer;
import com.dortera.libs.netx.DNS$Type;
import com.dortera.libs.netx.NetX$Gate;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;

public final class DnsUdpQuery extends RaceTask implements SelectionHandler {

    public final HostResolveTask owner;
    public final InetAddress address;
    public final ByteBuffer buffer;
    public DatagramChannel socket;
    public ConnectAttempt callback;

    public DnsUdpQuery(HostResolveTask owner, InetAddress address) {
        this.owner = owner;
        this.address = address;
        // A single 4096-byte buffer holds first the outgoing query and then the reply.
        this.buffer = ByteBuffer.allocate(4096);
    }

    // Opens the UDP socket and waits for it to become writable.
    @Override
    public final void open(ConnectAttempt callback) throws IOException {
        this.callback = callback;

        socket = DatagramChannel.open();
        socket.configureBlocking(false);

        // On the bypass gate the socket must be bound to the bypass network;
        // the open fails if none can be bound.
        if (owner.gate == NetX$Gate.BYPASS) {
            NetXServer session = owner.owner;
            DatagramSocket rawSocket = socket.socket();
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

        owner.owner.register(new SelectionRegistration(socket, SelectionKey.OP_WRITE, this));
    }

    @Override
    public final void close() {
        // Does nothing if open never created the socket.
        if (socket != null) {
            SelectionKey key = socket.keyFor(owner.owner.selector);

            if (key != null) {
                key.cancel();
            }

            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onWritable(SelectionKey key) {
        try {
            DnsPacket.writeQuery(buffer, owner.host, owner.type);

            // remaining() is read before send consumes the buffer, so the count is the full query
            // length.
            owner.owner.stats.forGate(owner.gate).forType(owner.type).stats.bytesUp += buffer.remaining();

            socket.send(buffer, new InetSocketAddress(address, 53));
            // Re-registering with OP_READ replaces the write interest, so this handler is not
            // asked to send again.
            socket.register(owner.owner.selector, SelectionKey.OP_READ, this);
        } catch (Exception e) {
            owner.owner.stats.forGate(owner.gate).forType(owner.type).stats.failureCount += 1L;

            callback.fail(e);
            close();
        }
    }

    @Override
    public final void onReadable(SelectionKey key) {
        try {
            // The clear, receive and flip steps leave remaining() equal to the reply's length and
            // let the parser start at its first byte.
            buffer.clear();
            socket.receive(buffer);
            buffer.flip();

            NetXServer session = owner.owner;
            NetX$Gate gate = owner.gate;
            DNS$Type type = owner.type;

            session.stats.forGate(gate).forType(type).stats.bytesDown += buffer.remaining();

            InetAddress[] result = DnsPacket.readAnswers(buffer, owner.host);

            // Success is counted only after readAnswers returns without throwing.
            owner.owner.stats.forGate(gate).forType(type).stats.successCount += 1L;

            callback.succeed(result);
        } catch (Exception e) {
            owner.owner.stats.forGate(owner.gate).forType(owner.type).stats.failureCount += 1L;

            callback.fail(e);
        }

        // The socket is closed after one read whether or not parsing succeeded, so each query
        // handles at most one reply.
        close();
    }
}
