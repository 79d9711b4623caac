/*
 * Each refresh callback hands the panel's adapter, current items and a newly built tab list to
 * DialDiffCallback.
 */
package com.dortera.browser.ui.panel;

import app.dial.DialDiffCallback;
import app.tabs.RefreshCallback;

public final class ListRefreshListener implements RefreshCallback {

    public final PanelTabs panel;

    public ListRefreshListener(PanelTabs panel) {
        this.panel = panel;
    }

    @Override
    public final void onRefresh() {
        new DialDiffCallback(panel.tabAdapter, panel.items,
                panel.buildTabList(), 2);
    }

}
