package app.proxy.route;

import java.io.IOException;

/**
 * The network a NetX socket must use is gone: no bypass network to bind to, or the server's
 * selector keeps waking up with nothing to do.
 */
public final class NoNetworkException extends IOException {
    public NoNetworkException() {
        super("no network");
    }

    public NoNetworkException(String message) {
        super(message);
    }
}
