package platform;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AppInfo {
    public AppInfo(Object... args) {
    }
    public static boolean isInstantApp(Object... args) {
        return false;
    }
}
