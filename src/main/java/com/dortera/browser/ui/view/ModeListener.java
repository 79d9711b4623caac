package com.dortera.browser.ui.view;

/**
 * Told by a Hook when its view is attached to or detached from the window.
 */
public interface ModeListener {
    void onModeChanged(Hook.Mode mode);
}
