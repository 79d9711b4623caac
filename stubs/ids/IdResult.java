package ids;

// generated stand-in 
/** Stand-in for Google Play services app set ID (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class IdResult {
    public IdResult(Object... args) {
    }
}
