/*
 * On an UNGROUP event, hands the panel's adapter, current items and a rebuilt list from
 * buildTabList to DialDiffCallback. This happens only while the panel shows the top-level listing
 * (null subtitle); other modes and group listings are ignored.
 */
package com.dortera.browser.ui.panel;

import com.dortera.browser.core.tabs.Tabs$GroupMode;

import app.ads.ProductList;
import app.dial.DialDiffCallback;
import app.tabs.GroupListener;

public final class GroupModeListener implements GroupListener {

    public final PanelTabs panel;

    public GroupModeListener(PanelTabs panel) {
        this.panel = panel;
    }

    @Override
    public final void onGroup(Tabs$GroupMode type, ProductList list) {
        if (panel.tabsSource.getSubtitle() == null) {
            switch (type) {
                case UNGROUP:
                    new DialDiffCallback(panel.tabAdapter, panel.items,
                            panel.buildTabList(), 2);
                    break;
            }
        }
    }

}
