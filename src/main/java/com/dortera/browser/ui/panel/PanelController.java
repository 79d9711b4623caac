/*
 * Contract for a panel's loading state, selection mode and reload.
 */
package com.dortera.browser.ui.panel;

public interface PanelController {

    void setLoading(boolean yes);

    void setSelectionMode(boolean selectionMode);

    boolean isSelectionMode();

    void reload();

}
