/*
 * Adds newly opened tabs to the panel's list when their incognito flag matches the profile. On the
 * top-level listing, a groupId event turns the parent tab's row into a group row. Otherwise a tab
 * whose group already has a top-level row is skipped. Any other tab goes right after its parent
 * (or the parent's group row), or at the end, and the list scrolls to it. A group listing takes
 * only tabs of its own group and then refreshes its title.
 */
package com.dortera.browser.ui.panel;

import com.dortera.browser.core.tabs.Tabs$Type;

import app.background.AppUtils;
import app.tabs.FlagsListener;
import app.tabs.TabEntry;
import app.tabs.TabItem;

import java.util.ArrayList;

public final class TabOpenListener implements FlagsListener {

    public final PanelTabs panel;

    public TabOpenListener(PanelTabs panel) {
        this.panel = panel;
    }

    @Override
    public final void onFlags(String tabCode, String parentCode, String groupCode,
                        boolean groupId, boolean incognito) {
        // Events from the other incognito mode never touch this list.
        if (panel.activity.db.profile.isIncognito() != incognito)
            return;
        ArrayList<TabItem> items = panel.items;
        // The parent tab became a group: replace it in place
        if (groupId && panel.tabsSource.getSubtitle() == null) {
            int index = -1;
            for (TabItem item : items) {
                if (item.type == Tabs$Type.TAB && item.code.equals(parentCode)) {
                    index = items.indexOf(item);
                    break;
                }
            }
            // If the parent has no TAB row, nothing is replaced, and the event ends here either
            // way.
            if (index != -1) {
                TabItem item = new TabItem(Tabs$Type.GROUP, groupCode);
                items.set(index, item);
                panel.tabAdapter.notifyItemChanged(index);
            }
            return;
        }
        if (panel.tabsSource.getSubtitle() == null) {
            boolean yes = false;
            for (TabItem item : items) {
                if (item.type == Tabs$Type.GROUP && item.code.equals(groupCode)) {
                    yes = true;
                    break;
                }
            }
            // The new tab is already shown through its group's row.
            if (yes)
                return;
        }
        if (panel.tabsSource.getSubtitle() == null || groupCode.equals(panel.tabsSource.getSubtitle())) {
            int index = -1;
            if (parentCode != null) {
                for (TabItem item : items) {
                    if (item.type == Tabs$Type.TAB && item.code.equals(parentCode)) {
                        index = items.indexOf(item);
                        break;
                    }
                }
                // When the parent has no TAB row, its stored entry is looked up, and the GROUP row
                // whose code equals entry.code is used as the anchor.
                if (index == -1) {
                    TabEntry entry = panel.activity.db.findEntry(parentCode);
                    if (entry != null) {
                        for (TabItem item : items) {
                            if (item.type == Tabs$Type.GROUP && item.code.equals(entry.code)) {
                                index = items.indexOf(item);
                                break;
                            }
                        }
                    }
                }
            }
            TabItem item = new TabItem(Tabs$Type.TAB, tabCode);
            if (index == -1) {
                items.add(item);
                panel.tabAdapter.notifyItemInserted(items.indexOf(item));
            } else {
                // With the anchor at 3, the new tab goes in at 4 and later rows shift down by one.
                int last = index + 1;
                items.add(last, item);
                panel.tabAdapter.notifyItemInserted(items.indexOf(item));
            }
            final int pos = items.indexOf(item);
            // pos is fixed at insertion time, and the scroll is deferred through postDelayed2.
            AppUtils.postDelayed2(() -> panel.tabList.scrollToPosition(pos));
        }
        if (groupCode.equals(panel.tabsSource.getSubtitle())) {
            PanelTabs.updateTitle(panel, groupCode);
        }
    }

}
