package params;

/** Stand-in for Firebase (not served on Maven Central): only the members this project calls. */
public class ConfigCache {
    /** The stand-in holds no fetched or default values. */
    public Object getCurrent() {
        return null;
    }
}
