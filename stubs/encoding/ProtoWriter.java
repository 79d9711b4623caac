package encoding;

import java.io.OutputStream;
import java.util.HashMap;

import app.json.MapEntryEncoder;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class ProtoWriter {
    public static final Object FALLBACK = new Object();

    public ProtoWriter(OutputStream out, HashMap encoders, HashMap objectConfigs, MapEntryEncoder fallback) {
    }
}
