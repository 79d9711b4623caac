package transport;

import billing.PayloadEncoding;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class PayloadHolder {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public PayloadHolder(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
