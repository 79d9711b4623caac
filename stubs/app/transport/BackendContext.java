package app.transport;

// generated stand-in (appmisc)
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class BackendContext {
    public BackendContext(Object... args) {
    }
}
