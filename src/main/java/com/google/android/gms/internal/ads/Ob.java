package com.google.android.gms.internal.ads;

/**
 * The app's own checked failure, used where a step fails for a known reason: a WireGuard config
 * or address that does not parse, a NetX lookup that is skipped (code 7, "ignore udp"), or a
 * relayed connection closed by one side (code 8). The NetX resolver counts it as an answered
 * lookup and the proxy reports it to the WebView as a name that did not resolve.
 */
public class Ob extends Exception {
    public final int code;

    public Ob() {
        super();
        this.code = 0;
    }

    public Ob(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public Ob(String message, int code) {
        super(message);
        this.code = code;
    }
}
