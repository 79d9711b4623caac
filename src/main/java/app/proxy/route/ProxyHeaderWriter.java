/*
 * Sends the client's buffered request header to the server for a non-CONNECT request, then hands
 * both channels to HeaderPump. The constructor copies session.requestText into a buffer and
 * rewrites it. onWritable writes the buffer as the server accepts data. rewriteHeaders, which
 * HeaderPump also calls, makes absolute request lines relative and drops Proxy-Authorization and
 * Proxy-Connection headers.
 */
package app.proxy.route;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProxyHeaderWriter implements SelectionHandler {
    public final ProxyHandler session;
    public final ByteBuffer buffer;
    public final Matcher matcher;

    public ProxyHeaderWriter(ProxyHandler session) {
        this.session = session;
        //init writing
        byte[] bytes = session.requestText.toString().getBytes();
        buffer = ByteBuffer.allocate(bytes.length);
        // Groups: 1 is the method, 2 the scheme, 3 the host with any port, 4 the path and query, 5
        // the HTTP version. One matcher is reused for every line through reset.
        matcher = Pattern.compile("^([A-Z]+)\\s+(http|ftp)\\:\\/\\/([^\\/]+)([^\\s]+)\\s+(HTTP\\/.+)").matcher("");
        ((Buffer) buffer).clear();
        buffer.put(bytes);
        ((Buffer) buffer).flip();
        rewriteHeaders(buffer);
    }

    @Override
    public final void onWritable(SelectionKey key) {
        ProxyHandler session = this.session;

        ByteBuffer buf = buffer;
        SocketChannel server = (SocketChannel) key.channel();

        try {
            // A write may send only part of the buffer; while bytes remain, the OP_WRITE
            // registration brings the selector back here.
            int w = server.write(buf);
            if (w == -1) throw new RuntimeException("Server Disconnected");
        } catch (Exception e) {
            session.closeConnection();
        }

        // Once the whole header is out, HeaderPump takes over relaying between the client and
        // server channels.
        if (!buf.hasRemaining()) {
            //request header written to server
            //switch to relay mode
            new HeaderPump(this, session.gate,
                    session.channel, server, (RouteKey) session.resolved.first);
        }

    }

    @Override
    public final void onReadable(SelectionKey key) {
        //server should not sent anything to client at this point
        new RuntimeException("Server sent invalid data");
        session.closeConnection();
    }

    public final void rewriteHeaders(ByteBuffer readBuf) {
        Matcher m = matcher;
        StringBuilder replace = new StringBuilder();
        String head = new String(readBuf.array(),
                readBuf.position(), readBuf.remaining());
        // A header with no line starting with Proxy- is left untouched, absolute request URL
        // included.
        if (!head.contains("\r\nProxy-")) {
            // no need to do anything
            return;
        }
        try {
            // A limit of -1 keeps trailing empty strings, so the blank line that ends the header
            // survives the split.
            String[] headers = head.split("\\r\\n", -1);
            for (String h : headers) {
                String host;
                if (m.reset(h).find() && (host = m.group(3)) != null
                        && host.startsWith(session.hostInfo.host)) {
                    //relative url
                    replace.append(m.group(1)).append(" ")
                            .append(m.group(4)).append(" ")
                            .append(m.group(5)).append("\r\n");
                } else if (h.startsWith("Proxy-Authorization:")
                        || h.startsWith("Proxy-Connection:")) {
                    //eat proxy auth headers
                } else {
                    //normal header
                    replace.append(h).append("\r\n");
                }
            }
            // Each part gets CRLF appended, so the final two characters are removed. For example,
            // "A\r\n\r\n" splits into A, "" and "", rebuilds as "A\r\n\r\n\r\n" and is trimmed
            // back to "A\r\n\r\n". max(0, …) covers an empty result.
            int len = Math.max(0, replace.length() - 2);
            replace.setLength(len);
            ((Buffer) readBuf).clear();
            // The rewritten text replaces readBuf's contents and is flipped so the next reader or
            // writer starts at its beginning.
            readBuf.put(replace.toString().getBytes());
            ((Buffer) readBuf).flip();
        } catch (Exception e) {
            // error while rewriting
        }
    }
}
