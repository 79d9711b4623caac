package app.proxy.route;

/**
 * Target of one proxied request, parsed from its first line: g is the host name (brackets of an
 * IPv6 literal removed), a the port, d true for a CONNECT tunnel and false for a plain request
 * with an absolute URL.
 */
public final class HostInfo {
    public String g;
    public int a;
    public boolean d;
}
