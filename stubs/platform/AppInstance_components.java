package platform;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AppInstance_components {
    public AppInstance_components(Object... args) {
    }
    public <T> T get(Object... args) {
        return null;
    }
}
