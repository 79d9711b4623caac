package platform;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AppInstance {
    public AppInstance(Object... args) {
    }
    public platform.AppInstance_components components;
    public static <T> T getInstance(Object... args) {
        return null;
    }
    public <T> T ensureActive(Object... args) {
        return null;
    }
}
