package transport;

import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.appset.d_2;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class SendContext extends Y0.i_2 {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    public SendContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** A builder (the app's d_2 in its builder role: R(name), g_2 priority, d extras, b() build). */
    public static d_2 builder() {
        return new d_2((Object) null, null, null);
    }
}
