package com.dortera.browser.ui.panel;

/**
 * Every hook is optional; by default a listener has no subtitle and reports itself disabled.
 */
public interface PanelListener {

    default String getSubtitle() {
        return null;
    }

    default void onClosed(PanelTabs.CloseReason reason) {
    }

    default void onHidden() {
    }

    default boolean isEnabled() {
        return false;
    }

}
