package app.proxy.route;

/**
 * Checked exception with a fixed message for a failed name resolution.
 */
public final class DnsResolveException extends Exception {
    public DnsResolveException() {
        super("failed to resolve");
    }
}
