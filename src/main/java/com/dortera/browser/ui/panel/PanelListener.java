package com.dortera.browser.ui.panel;

/**
 * Every hook is optional; by default a listener has no subtitle and reports itself disabled.
 */
public interface PanelListener {

    default String getSubtitle() {
        return null;
    }

    /** getSubtitle (the group uuid of a group listing) under the names some callers use. */
    default String getCurrentGroup() {
        return getSubtitle();
    }

    default String getGroupUuid() {
        return getSubtitle();
    }

    default void onClosed(PanelTabs.CloseReason reason) {
    }

    default void onHidden() {
    }

    default boolean isEnabled() {
        return false;
    }

    /**
     * A picking host: taps toggle tabs in PanelTabs.selectedCodes instead of opening them. The
     * recovery listing (isEnabled) is one: its recover/delete buttons act on the picked tabs.
     */
    default boolean isSelecting() {
        return isEnabled();
    }

    /** The code of the tab on show before a pick, or null. */
    default String current() {
        return null;
    }

    /** A locked listing offers no drag or swipe on its tabs. */
    default boolean isLocked() {
        return false;
    }

}
