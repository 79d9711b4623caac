/*
 * Keeps the panel's tab list in step with bulk tab changes. For DELETE, every panel item whose
 * code appears in the given list is removed and the adapter is told about each removal, then a
 * group listing refreshes its title. For RECOVER, the adapter, the current items and a new list
 * from buildTabList are handed to DialDiffCallback.
 */
package com.dortera.browser.ui.panel;

import com.dortera.browser.core.tabs.Tabs$Bulk;

import app.dial.DialDiffCallback;
import app.tabs.BulkListener;

import java.util.ArrayList;
import java.util.Collections;

public final class BulkTabsListener implements BulkListener {

    public final PanelTabs panel;

    public BulkTabsListener(PanelTabs panel) {
        this.panel = panel;
    }

    @Override
    public final void onBulk(Tabs$Bulk state, ArrayList list) {
        switch (state) {
            case DELETE:
                ArrayList<Integer> indexes = new ArrayList<>();
                for (int i = 0; i < panel.items.size(); i++) {
                    if (list.contains(panel.items.get(i).code))
                        indexes.add(i);
                }
                // Remove from the end so earlier indexes stay valid
                indexes.sort(Collections.reverseOrder());
                // With matches at 1 and 4, removing 4 and then 1 leaves both indexes valid; in
                // ascending order, item 4 would already have shifted to 3.
                for (int index : indexes) {
                    panel.items.remove(index);
                    panel.tabAdapter.notifyItemRemoved(index);
                }
                final String groupCode = panel.tabsSource.getSubtitle();
                // Only a group listing (non-null subtitle) has a title to refresh, and only when
                // at least one item was removed.
                if (groupCode != null && indexes.size() > 0) {
                    PanelTabs.updateTitle(panel, groupCode);
                }
                break;
            case RECOVER:
                new DialDiffCallback(panel.tabAdapter, panel.items,
                        panel.buildTabList(), 2);
                break;
        }
    }

}
