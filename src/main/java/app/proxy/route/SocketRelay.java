/*
 * Copies bytes in both directions between a client socket and a server socket on the session's
 * selector, with one 1024-byte buffer per direction. Both sides start out interested in reads.
 * After a read fills a buffer, the reading side drops its read interest and the opposite side
 * gains write interest. Once that write drains the buffer, the roles flip back, so each buffer
 * holds at most one chunk at a time. Bytes moved on the server side are added to the statistics
 * for statsKey when it is set. Any error or end of stream closes both channels.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.Ob;

import app.netx.proxy.NetXServer;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class SocketRelay implements SelectionHandler {

    public final NetXServer session;
    public final SocketChannel clientChannel;
    public final SocketChannel serverChannel;
    public final RouteKey statsKey;
    /**
     * clientBuffer carries data from the client to the server, and serverBuffer carries data from
     * the server to the client.
     */
    public final ByteBuffer clientBuffer;
    public final ByteBuffer serverBuffer;
    public SelectionKey clientKey;
    public SelectionKey serverKey;

    public SocketRelay(NetXServer session, SocketChannel clientChannel, SocketChannel serverChannel, RouteKey statsKey) {
        this.session = session;
        this.clientChannel = clientChannel;
        this.serverChannel = serverChannel;
        this.statsKey = statsKey;
        clientBuffer = ByteBuffer.allocate(1024);
        this.serverBuffer = ByteBuffer.allocate(1024);

        try {
            clientKey = clientChannel.register(this.session.selector, SelectionKey.OP_READ, this);
            serverKey = serverChannel.register(this.session.selector, SelectionKey.OP_READ, this);
        } catch (Exception e) {
            // If either registration fails, both channels are closed right away.
            close();
        }
    }

    @Override
    public final void onWritable(SelectionKey key) {
        ByteBuffer clientBuffer = this.clientBuffer;
        ByteBuffer serverBuffer = this.serverBuffer;

        try {
            // A writable client key means server data is waiting to be sent to the client.
            if (key == clientKey) {
                int ret = clientChannel.write(serverBuffer);

                if (ret == -1) {
                    throw new Ob("client disconnected (w)", 8);
                }

                if (!serverBuffer.hasRemaining()) {
                    // When the buffer is drained, the client drops its write interest and the
                    // server may read again.
                    clientKey = clientKey.channel().register(session.selector, clientKey.interestOps() & SelectionKey.OP_READ, this);
                    serverKey = updateInterest(serverKey, SelectionKey.OP_READ);
                }
            } else {
                int ret = serverChannel.write(clientBuffer);

                if (ret == -1) {
                    throw new Ob("server disconnected (w)", 8);
                }

                RouteKey statsKey = this.statsKey;

                if (statsKey != null) {
                    session.stats.forGate(statsKey.gate).forType(statsKey.type).stats.bytesUp += ret;
                }

                if (!clientBuffer.hasRemaining()) {
                    serverKey = serverKey.channel().register(session.selector, serverKey.interestOps() & SelectionKey.OP_READ, this);
                    clientKey = updateInterest(clientKey, SelectionKey.OP_READ);
                }
            }
        } catch (Exception e) {
            close();
        }
    }

    @Override
    public final void onReadable(SelectionKey key) {
        ByteBuffer clientBuffer = this.clientBuffer;
        ByteBuffer serverBuffer = this.serverBuffer;

        try {
            // Dropping this side's read interest first stops further reads into a buffer whose
            // data has not yet been written to the other side.
            key.channel().register(session.selector, key.interestOps() & SelectionKey.OP_WRITE, this);

            if (key == clientKey) {
                clientBuffer.clear();

                int ret = clientChannel.read(clientBuffer);

                // End of stream is turned into an exception so that the catch block closes both
                // sides.
                if (ret == -1) {
                    throw new Ob("client disconnected (r)", 8);
                }

                clientBuffer.flip();
                onData(clientBuffer, true);

                // If the read returned 0 bytes, the server is still made writable. Its write
                // drains an empty buffer and reads are restored at once.
                serverKey = updateInterest(serverKey, SelectionKey.OP_WRITE);
            } else {
                serverBuffer.clear();

                int ret = serverChannel.read(serverBuffer);

                if (ret == -1) {
                    throw new Ob("server disconnected (r)", 8);
                }

                RouteKey statsKey = this.statsKey;

                if (statsKey != null) {
                    session.stats.forGate(statsKey.gate).forType(statsKey.type).stats.bytesDown += ret;
                }

                serverBuffer.flip();
                onData(serverBuffer, false);

                clientKey = updateInterest(clientKey, SelectionKey.OP_WRITE);
            }
        } catch (Exception e) {
            close();
        }
    }

    /**
     * Hook that sees each chunk after it has been read and flipped and before it is written.
     * fromClient gives the direction. It does nothing in this class.
     */
    public void onData(ByteBuffer buffer, boolean fromClient) {
    }

    /**
     * Adds op to the key's current interest. Registering an already registered channel again
     * updates its interest set and attachment and returns the same key.
     */
    public final SelectionKey updateInterest(SelectionKey key, int op) throws ClosedChannelException {
        return key.channel().register(session.selector, key.interestOps() | op, this);
    }

    /**
     * Closes both channels even if only one side failed.
     */
    public final void close() {
        SelectorUtil.closeChannel(clientChannel, session.selector);
        SelectorUtil.closeChannel(serverChannel, session.selector);
    }
}
