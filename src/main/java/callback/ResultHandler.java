package callback;

/**
 * An action on a value that may be missing (the shape of Optional.ofNullable(value).ifPresent(..)):
 * the subclass hands the value to {@link #deliver} once its own fields are set, and onResult runs
 * at once, on the caller's thread, only when there is a value.
 */
public abstract class ResultHandler {

    public ResultHandler(Object source) {
    }

    public abstract void onResult(Object data);

    /** Runs onResult with the value when it is not null. */
    protected final void deliver(Object source) {
        if (source != null) {
            onResult(source);
        }
    }
}
