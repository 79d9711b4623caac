package tasks;

/** Stand-in for Google Play services Tasks (not served on Maven Central): only the members this project calls. */
public class BasicTask extends PendingTask {
    public boolean canceled;
    public Exception exception;
    public Object result;

    public boolean isSuccessful() {
        return !canceled && exception == null;
    }

    public Exception getException() {
        return exception;
    }
}
