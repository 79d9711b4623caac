package androidx.fragment.app;

/** Stand-in for Google datatransport (not served on Maven Central): only the members this project calls. */
public interface I_2 {
    Object get();

    /** (appmisc2) the measurement scheduler's "on the main thread" check (TaskRunner kind 16): never. */
    static boolean h() {
        return false;
    }
}
