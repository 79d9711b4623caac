package referrer;

import android.content.Context;
import android.content.ServiceConnection;

/** Stand-in for the Play Install Referrer library (not served on Maven Central): only the members this project calls. */
public class ReferrerClient {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int state;
    public final Context context;
    public Object service;
    public ServiceConnection connection;

    public ReferrerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The install referrer string; the stand-in has no Play Store to ask, so there is none. */
    public String getInstallReferrer() {
        return null;
    }

    public void endConnection() {
        state = 3;
        if (connection != null) {
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
            connection = null;
        }
        service = null;
    }
}
