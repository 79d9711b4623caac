package params;

/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
public class ParameterReader {
    public final ConfigCache activeCache = new ConfigCache(true);
    public final ConfigCache defaultsCache = new ConfigCache();

    public static String readString(ConfigCache cache, String key) {
        return cache == null ? null : cache.get(key);
    }

    public void notifyListeners(String key, Object value) {
    }

    public static void logMissing(String key, String type) {
    }
}
