package app.ui;

/**
 * Told when a step has completed, e.g. the passcode view after a correct code (Passcode.show).
 */
public interface ViewRecycleListener {
    void onComplete();
}
