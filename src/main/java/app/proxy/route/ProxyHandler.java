/*
 * Serves one client connection of a local HTTP proxy. The constructor makes the channel
 * non-blocking and waits for it to be readable. readRequest collects request text until the header
 * block ends and takes the target from a CONNECT line or an absolute URL. It then starts a
 * RouteStage for the target, or arms a write for the reserved auth host or for a request with no
 * usable target. onWritable answers the auth host with 407 or 200, or sends the connect result: a
 * "200 Connection established" reply followed by a SocketRelay over both channels, or a 999 status
 * naming the error, then close.
 */
package app.proxy.route;

import com.google.android.gms.internal.ads.Ob;
import app.core.TaggedHolder;
import app.ads.ProductList;
import app.netx.proxy.NetXServer;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProxyHandler implements SelectionHandler {
    public final NetXServer gate;
    /**
     * Every byte read from the client is appended here and nothing in this class clears it, so a
     * request sent again after a 407 reply is matched together with the earlier text.
     */
    public final StringBuilder requestText;
    /**
     * This 1024-byte buffer holds each read and each reply; it is cleared before every use.
     */
    public final ByteBuffer buffer;
    public final Matcher authPattern;
    public final Matcher connectPattern;
    public final Matcher hostPattern;
    public final SocketChannel channel;
    public HostInfo hostInfo;
    public TaggedHolder resolved;

    public ProxyHandler(NetXServer gate, SocketChannel channel) throws IOException {
        this.gate = gate;
        this.channel = channel;
        this.requestText = new StringBuilder();
        this.buffer = ByteBuffer.allocate(1 << 10);
        // The leading CRLF keeps the request line from matching, so only a header line yields the
        // token that follows "Basic". The matchers are built once, reset for each text, and used
        // only inside a block synchronized on the matcher itself.
        this.authPattern = Pattern.compile("\\r\\nProxy\\-Authorization\\:\\s+Basic\\s+([^\\s]+)").matcher("");
        // Group 1 is either a bracketed IPv6 literal or the text up to the first colon, and group
        // 2 is the port. "CONNECT example.com:443" gives example.com and 443, and "CONNECT
        // [::1]:8443" gives "[::1]" and 8443.
        this.connectPattern = Pattern.compile("^CONNECT\\s+(\\[[^\\]]+\\]|[^\\:]+)\\:([0-9]+)").matcher("");
        this.hostPattern = Pattern.compile("^[A-Z]+\\s+([a-z]+\\:\\/\\/[^\\s]+)").matcher("");
        channel.configureBlocking(false);
        registerInterest(true);
    }

    /**
     * Ends each line with CRLF and adds one more CRLF to end the header block, so ["A", "B"]
     * becomes "A\r\nB\r\n\r\n". Each element is cast to String.
     */
    public static String toHeaderBlock(ArrayList headers) {
        StringBuilder builder = new StringBuilder();
        for (Object header : headers) {
            builder.append((String) header).append("\r\n");
        }
        builder.append("\r\n");
        return builder.toString();
    }

    @Override
    public final void onWritable(SelectionKey key) {
        try {
            // hostInfo stays null until a full request is parsed, so write readiness for any host
            // other than the reserved one goes to replyConnectResult.
            if (hostInfo != null && "proxy.auth.example".equals(hostInfo.host)) {
                replyToRequest();
            } else {
                replyConnectResult();
            }
        } catch (Exception ignore) {
            closeConnection();
        }
    }

    @Override
    public final void onReadable(SelectionKey key) {
        try {
            readRequest();
        } catch (Exception ignore) {
            closeConnection();
        }
    }

    public final void replyToRequest() throws IOException {

        String authString;
        synchronized (authPattern) {
            authPattern.reset(requestText.toString());
            if (authPattern.find()) {
                authString = authPattern.group(1);
            } else {
                authString = null;
            }
        }

        buffer.clear();

        // With no credentials the reply is a 407 challenge, and the handler returns to reading so
        // the client can send its request again.
        if (authString == null) {
            ProbeList headers = new ProbeList();
            headers.add("HTTP/1.1 407 Proxy Authentication Required");
            headers.add("Proxy-Authenticate: Basic realm=\"Proxy Squid\"");
            headers.add("Content-Type: text/html;charset=utf-8");
            headers.add("Cache-Control: no-cache");
            headers.add("Content-Length: 0");
            headers.add("Connection: keep-alive");
            buffer.put(toHeaderBlock(headers).getBytes());
            buffer.flip();
            channel.write(buffer);
            registerInterest(true);
        } else {
            // When a token is present, the 200 reply's body is "Proxy", whose 5 bytes match
            // Content-Length, and the channel is closed after the write.
            ProductList headers = new ProductList();
            headers.add("HTTP/1.1 200 OK");
            headers.add("Content-Length: 5");
            headers.add("Cache-Control: no-cache");
            headers.add("Connection: close");
            buffer.put(toHeaderBlock(headers).getBytes());
            buffer.put("Proxy".getBytes());
            buffer.flip();
            channel.write(buffer);
            SelectorUtil.closeChannel(channel, gate.selector);
        }
    }

    public final void readRequest() throws IOException {
        buffer.clear();
        int readCount = channel.read(buffer);
        // A read of -1 means the client closed; the exception reaches onReadable, which closes the
        // channel.
        if (readCount == -1) {
            throw new RuntimeException("Client Disconnected");
        }

        // Only readCount bytes are decoded, using the platform's default charset. Parsing waits
        // until the blank line that ends the headers, and until then the read interest stays as it
        // is.
        requestText.append(new String(buffer.array(), 0, readCount));
        if (requestText.indexOf("\r\n\r\n") == -1) {
            return;
        }

        String requestStr = requestText.toString();
        HostInfo newHostInfo = new HostInfo();

        synchronized (connectPattern) {
            if (connectPattern.reset(requestStr).find()) {
                newHostInfo.connect = true;
                newHostInfo.host = connectPattern.group(1);
                newHostInfo.port = Integer.parseInt(connectPattern.group(2));
            }
        }

        // The absolute-URL form is tried only when no CONNECT target was found.
        if (newHostInfo.host == null) {
            String url;
            synchronized (hostPattern) {
                if (hostPattern.reset(requestStr).find()) {
                    url = hostPattern.group(1);
                } else {
                    url = null;
                }
            }
            if (url != null) {
                try {
                    URL httpUrl = new URL(url);
                    String proc = httpUrl.getProtocol();
                    String host = httpUrl.getHost();
                    int port = httpUrl.getPort();
                    if (port <= 0) {
                        if (proc != null && proc.toLowerCase().endsWith("s")) {
                            port = 443;
                        } else {
                            port = 80;
                        }
                    }
                    if (host != null) {
                        newHostInfo.connect = false;
                        newHostInfo.host = host;
                        newHostInfo.port = port;
                    }
                } catch (Exception ignore) {
                }
            }
        }

        // may be an ipv6 address
        String parsedHost = newHostInfo.host;
        // Strips the brackets from an IPv6 literal, so "[::1]" becomes "::1".
        if (parsedHost != null && parsedHost.startsWith("[") && newHostInfo.host.endsWith("]")) {
            newHostInfo.host = newHostInfo.host.replaceAll("[\\[\\]]", "");
        }

        requestStr.contains("Proxy-Authorization:");

        // A missing host or a port of 0 or less, as in "CONNECT h:0", means there is no target.
        if (newHostInfo.host == null || newHostInfo.port <= 0) {
            newHostInfo = null;
        }

        hostInfo = newHostInfo;

        if (hostInfo == null) {
            // With no target, the write path reaches replyConnectResult, and with resolved still
            // null it replies 999 net::ERR_NETX_ISSUE and closes.
            registerInterest(false);
        } else {
            if ("proxy.auth.example".equals(hostInfo.host)) {
                registerInterest(false);
            } else {
                // Interest is set to none so this handler gets no selector callbacks while
                // RouteStage works on the host and port.
                channel.register(gate.selector, 0, this);
                new RouteStage(this, gate, hostInfo.host, hostInfo.port);
            }
        }
    }

    public final void replyConnectResult() throws IOException {
        // A non-null second element, the remote SocketChannel, means success; first holds the
        // RouteKey and third the Throwable on failure.
        if (resolved != null && resolved.second != null) {
            buffer.clear();
            ProbeList headers = new ProbeList();
            headers.add("HTTP/1.1 200 Connection established");
            headers.add("Connection: keep-alive");
            buffer.put(toHeaderBlock(headers).getBytes());
            buffer.flip();
            if (channel.write(buffer) == -1) {
                throw new RuntimeException("Client Disconnected");
            }
            // SocketRelay receives both channels and the RouteKey; this handler does no further
            // work on the connection.
            new SocketRelay(gate, channel, (SocketChannel) resolved.second, (RouteKey) resolved.first);
        } else {
            buffer.clear();
            ProbeList headers = new ProbeList();
            Throwable t = resolved != null ? (Throwable) resolved.third : null;
            String msg = "net::ERR_NETX_ISSUE";
            // The error type selects the name. For a ConnectException the message text refines it:
            // "Connection refused" contains "refused" and gives ERR_CONNECTION_REFUSED. The match
            // is case-sensitive.
            if (t instanceof NoAddressException || t instanceof Ob || t instanceof DnsResolveException) {
                msg = "net::ERR_NAME_NOT_RESOLVED";
            } else if (t instanceof TimeoutException) {
                msg = "net::ERR_CONNECTION_TIMED_OUT";
            } else if (t instanceof ConnectException) {
                msg = "net::ERR_CONNECTION_FAILED";
                String txt = t.getMessage();
                if (txt != null) {
                    if (txt.contains("refused")) {
                        msg = "net::ERR_CONNECTION_REFUSED";
                    } else if (txt.contains("reset")) {
                        msg = "net::ERR_CONNECTION_RESET";
                    } else if (txt.contains("timeout")) {
                        msg = "net::ERR_CONNECTION_TIMED_OUT";
                    }
                }
            }
            // non-standard status line carrying the error name
            headers.add("HTTP/1.1 999 " + msg);
            headers.add("Cache-Control: no-cache");
            headers.add("Connection: close");
            headers.add("Content-Length: 0");
            buffer.put(toHeaderBlock(headers).getBytes());
            buffer.flip();
            if (channel.write(buffer) == -1) {
                throw new RuntimeException("Client Disconnected");
            }
            // After an error reply the client channel is always closed.
            SelectorUtil.closeChannel(channel, gate.selector);
        }
    }

    public final void closeConnection() {
        SelectorUtil.closeChannel(channel, gate.selector);
    }

    /**
     * Replaces the whole interest set with read or write, with this as the attachment.
     */
    public final void registerInterest(boolean read) throws ClosedChannelException {
        channel.register(gate.selector, read ? SelectionKey.OP_READ : SelectionKey.OP_WRITE, this);
    }
}
