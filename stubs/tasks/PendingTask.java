package tasks;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PendingTask {
    public PendingTask(Object... args) {
    }
    public <T> T setException(Object... args) {
        return null;
    }
}
