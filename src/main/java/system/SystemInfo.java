package system;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * System services the download service asks about the network; target is the
 * ConnectivityManager.
 */
public final class SystemInfo {
    public final Object target;

    public SystemInfo(Context context) {
        this.target = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
