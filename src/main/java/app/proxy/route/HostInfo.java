package app.proxy.route;

/**
 * Target of one proxied request, parsed from its first line: the host name (brackets of an IPv6
 * literal removed), the port, and connect, true for a CONNECT tunnel and false for a plain request
 * with an absolute URL.
 */
public final class HostInfo {
    public String host;
    public int port;
    public boolean connect;
}
