package app.inject;

/** Stand-in for Firebase components (Provider) (not served on Maven Central): only the members this project calls. */
@SuppressWarnings({"unchecked", "rawtypes"})
public interface ValueProvider {
    Object get();
}
