package encoders;

import java.io.IOException;

import encoding.ProtoWriter;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public interface Encoder {
    void encode(Object value, ProtoWriter writer) throws IOException;
}
