package util;

import android.util.Log;

/** Stand-in for the Play Install Referrer library (not served on Maven Central): only the members this project calls. */
public final class Util {
    private Util() {
    }

    public static void logInfo(String message) {
        Log.i("InstallReferrerClient", message);
    }

    public static void logWarn(String message) {
        Log.w("InstallReferrerClient", message);
    }
}
