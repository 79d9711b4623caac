package tasks;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class InstallationStore {
    public final Task task = new Task();

    /** the app set id answer (TaskRunner kind 15). */
    public void setResult(Object result) {
        task.result = result;
    }
}
