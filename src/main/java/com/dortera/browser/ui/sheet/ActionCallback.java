package com.dortera.browser.ui.sheet;

/**
 * Called once an action ends; no result is passed.
 */
public interface ActionCallback {
    void onFinished();
}
