package session;

import androidx.webkit.Profile;
import androidx.webkit.ProfileStore;

import com.dortera.browser.core.BrowserActivity;

import features.FeatureFlags;

import java.io.File;
import java.util.HashMap;

/**
 * WebView profile helpers of a window.
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /**
     * Profile name to its data folder under app_webview. The default profile keeps "Default";
     * a named profile's folder carries its name. Only folders that exist are listed.
     */
    public static HashMap profileMapOf(BrowserActivity browser) {
        HashMap map = new HashMap();
        File root = new File(browser.getDataDir(), "app_webview");
        map.put(Profile.DEFAULT_PROFILE_NAME, Profile.DEFAULT_PROFILE_NAME);
        if (FeatureFlags.isSupported("MULTI_PROFILE")) {
            for (String name : ProfileStore.getInstance().getAllProfileNames()) {
                if (new File(root, name).isDirectory()) {
                    map.put(name, name);
                }
            }
        }
        return map;
    }
}
