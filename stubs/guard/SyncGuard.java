package guard;

/** Stand-in for Firebase components / Google datatransport (not served on Maven Central): only the members this project calls. */
public interface SyncGuard {
}
