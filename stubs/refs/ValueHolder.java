package refs;

// generated stand-in 
/** Stand-in for Google Play services (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class ValueHolder {
    public ValueHolder(Object... args) {
    }
    public Object value;
}
