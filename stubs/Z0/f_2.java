package Z0;

/** Stand-in for Google datatransport (TransportBackend) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface f_2 {
}
