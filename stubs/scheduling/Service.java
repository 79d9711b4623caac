package scheduling;

import android.content.Context;

import transport.Transport;

/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
public class Service {
    public Service(Context context, Transport transport, Repo repo) {
    }
}
