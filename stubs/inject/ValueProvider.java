package inject;

// generated stand-in 
/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ValueProvider {
    public ValueProvider(Object... args) {
    }
}
