package app.proxy.route;

/**
 * Checked exception with a fixed message signalling that zero addresses were found.
 */
public final class NoAddressException extends Exception {
    public NoAddressException() {
        super("zero ips detected");
    }
}
