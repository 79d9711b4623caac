/*
 * Relays traffic between client and server after the first request header has been sent. It passes
 * each fully read chunk through ProxyHeaderWriter.rewriteHeaders, so later requests on the same
 * connection get the same header rewriting.
 */
package app.proxy.route;

import app.netx.proxy.NetXServer;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public final class HeaderPump extends SocketRelay {
    public final ProxyHeaderWriter writer;

    public HeaderPump(ProxyHeaderWriter wr, NetXServer host,
                      SocketChannel client, SocketChannel server, RouteKey dc) {
        super(host, client, server, dc);
        this.writer = wr;
    }

    @Override
    public final void onData(ByteBuffer readBuf, boolean fullyRead) {
        //if only fully read, rewrite the header
        if (fullyRead) writer.rewriteHeaders(readBuf);
    }
}
