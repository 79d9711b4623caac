/*
 * Closes the tabs panel with reason NEW_TAB; it is posted 350 ms after a new tab is opened.
 */
package com.dortera.browser.ui.panel;

public final class NewTabRunnable implements Runnable {

    public final ToolbarClickListener context;

    public NewTabRunnable(ToolbarClickListener context) {
        this.context = context;
    }

    public final void run() {
        context.panel.closePanel(PanelTabs.CloseReason.NEW_TAB);
    }
}
