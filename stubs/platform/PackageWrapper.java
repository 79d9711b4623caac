package platform;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PackageWrapper {
    public PackageWrapper(Object... args) {
    }
    public static platform.PackageWrapper of(Object... args) {
        return null;
    }
    public boolean isCallerInstantApp(Object... args) {
        return false;
    }
}
