package provider;

/** Stand-in for Google datatransport (dagger Provider) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface LazyProvider {
    Object provide();
}
