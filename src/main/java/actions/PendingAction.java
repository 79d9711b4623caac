package actions;

/**
 * Work a window keeps until it regains focus (BrowserActivity.focusCallbacks, run by
 * RatingEventTask kind 1).
 */
public interface PendingAction {
    void run();
}
