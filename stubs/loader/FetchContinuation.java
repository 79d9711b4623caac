package loader;

// generated stand-in 
/** Stand-in for Firebase Remote Config (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FetchContinuation {
    public FetchContinuation(Object... args) {
    }
}
