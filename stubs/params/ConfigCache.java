package params;

/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
public class ConfigCache {
    /** The fetched cache reads the Remote Config setting (FirebaseRemoteConfig.fetched); defaults are empty. */
    public final boolean fetched;

    public ConfigCache() {
        this(false);
    }

    public ConfigCache(boolean fetched) {
        this.fetched = fetched;
    }

    public String get(String key) {
        return fetched ? com.google.firebase.remoteconfig.FirebaseRemoteConfig.fetched(key) : null;
    }

    public Object getCurrent() {
        return this;
    }
}
