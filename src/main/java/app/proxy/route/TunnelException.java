package app.proxy.route;

import java.io.IOException;

/**
 * IOException subtype that carries only the message the caller supplies.
 */
public final class TunnelException extends IOException {
    public TunnelException(String message) {
        super(message);
    }
}
