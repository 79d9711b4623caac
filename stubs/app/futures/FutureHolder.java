package app.futures;

/** Stand-in for Firebase concurrent (DelegatingScheduledFuture's completer) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FutureHolder {
    public Object target;
}
