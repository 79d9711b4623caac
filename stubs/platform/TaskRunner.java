package platform;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class TaskRunner {
    public TaskRunner(Object... args) {
    }
    public static Object AppInfo;
    public static Object EmptyContext;
    public static Object ErrorHandling;
    public static Object PackageWrapper;
    public static Object ReceiverCompat;
    public static <T> T submit(Object... args) {
        return null;
    }
}
