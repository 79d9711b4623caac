package tasks;

/** Stand-in for Google datatransport / Play Billing / App Set / Firebase encoders (not served on Maven Central): only the members this project calls. */
public class Task extends BasicTask {
    /** The remote-config fetch chain (Dispatcher kind 21): no work is run, the chain stays pending. */
    public Task continueWith(Object executor, Object continuation) {
        return this;
    }

    public Task thenApply(Object executor, Object continuation) {
        return this;
    }

    public Task addListener(Object listener) {
        return this;
    }
}
