package tasks;

/** Stand-in for Google Play services Tasks (not served on Maven Central): only the members this project calls. */
public interface TaskContinuation {
    Object then(BasicTask task);
}
