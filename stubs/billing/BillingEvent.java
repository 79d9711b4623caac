package billing;

import com.google.android.datatransport.Priority;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class BillingEvent {
    public Priority priority;
    public Payload payload;

    public interface Payload {
        byte[] toBytes();
    }
}
