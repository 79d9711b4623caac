package appcore;

import components.ConfigComponent;

import java.util.HashMap;

/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
public final class AppRegistry {
    private static final AppRegistry INSTANCE = new AppRegistry();

    /** Component type to its instance; the stand-in holds only an empty Remote Config. */
    public final HashMap components = new HashMap();

    private AppRegistry() {
        components.put(ConfigComponent.class, new ConfigComponent());
    }

    public static AppRegistry getInstance() {
        return INSTANCE;
    }

    public void ensureAlive() {
    }
}
