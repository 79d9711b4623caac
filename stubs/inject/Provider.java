package inject;

/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
public interface Provider {
    Object get();
}
