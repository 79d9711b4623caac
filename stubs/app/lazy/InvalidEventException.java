package app.lazy;

/** Stand-in for Firebase components / Google datatransport (not served on Maven Central): only the members this project calls. */
public class InvalidEventException extends RuntimeException {
    /** the no-branch-matched case of BridgeHandler.updateState. */
    public InvalidEventException() {
        super();
    }

    public InvalidEventException(String message, int code) {
        super(message);
    }

    /** the form SearchPanel's encoder uses (a missing entry). */
    public InvalidEventException(String message, boolean retryable) {
        super(message);
    }
}
