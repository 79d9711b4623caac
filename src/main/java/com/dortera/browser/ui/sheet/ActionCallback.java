package com.dortera.browser.ui.sheet;

/**
 * Called once an action ends; no result is passed.
 */
public interface ActionCallback extends actions.PendingAction {
    void onFinished();

    /** As a window's pending action (BrowserActivity.focusCallbacks), it runs onFinished. */
    @Override
    default void run() {
        onFinished();
    }
}
