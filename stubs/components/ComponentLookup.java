package components;

/** Stand-in for Firebase components (not served on Maven Central): only the members this project calls. */
public interface ComponentLookup {
}
