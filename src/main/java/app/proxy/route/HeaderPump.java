package app.proxy.route;

import proxy.ProxyServer;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Relays between client and server and rewrites request headers only on reads that fullyRead
 * marks; other reads are not rewritten.
 */
public final class HeaderPump extends SocketRelay {
    public final ProxyHeaderWriter writer;

    public HeaderPump(ProxyHeaderWriter wr, ProxyServer host,
                      SocketChannel client, SocketChannel server, RouteKey dc) {
        this.writer = wr;
        super(host, client, server, dc);
    }

    @Override
    public final void onData(ByteBuffer readBuf, boolean fullyRead) {
        //if only fully read, rewrite the header
        if (fullyRead) writer.rewriteHeaders(readBuf);
    }
}
