/*
 * Runs one of two follow-up jobs on a target chosen by kind. Kind 0 treats target as a
 * PictureLoader and hands its data, cast to Integer, to the DownloadTask it targets. Any other
 * kind treats target as a PanelTabs that was just reloaded: it adds bottom padding when the list
 * is tall and scrolls to the store's selected tab.
 */
package com.dortera.browser.ui.panel;

import app.background.AppUtils;
import app.tabs.TabEntry;
import app.tabs.TabItem;
import app.tabs.TabStore;
import app.tasks.PictureLoader;

public final class UiTask implements Runnable
{
    public final int kind;
    public final Object target;

    public UiTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (kind) {
            case 0 -> {
                PictureLoader loader = (PictureLoader) target;
                ((DownloadTask) loader.target).onStatus((Integer) loader.data);
            }
            default -> {
                PanelTabs tabs = (PanelTabs) target;
                // When the content's scroll range exceeds percentOf(70, root height), only the
                // bottom padding changes, to percentOf(20, root height) plus 15 dp; top, start and
                // end keep their values.
                if (tabs.tabList.computeVerticalScrollRange() > AppUtils.percentOf(70,
                        tabs.rootView.getMeasuredHeight())) {
                    int top = tabs.tabList.getPaddingTop();
                    int start = tabs.tabList.getPaddingStart();
                    int end = tabs.tabList.getPaddingEnd();
                    int multiplier = (int) AppUtils.percentOf(20, tabs.rootView.getMeasuredHeight());
                    int dp = (int) AppUtils.dpToPx(15.0F, tabs.activity.getBaseContext());
                    tabs.tabList.setPadding(start, top, end, multiplier + dp);
                }
                TabStore store = tabs.activity.tabController;
                String current = (String) store.selection.get();
                // No selected tab, or a code the store no longer returns a tab for, ends the job
                // without scrolling.
                if (current == null) {
                    return;
                }
                TabEntry tab = store.getTab(current);
                if (tab == null) {
                    return;
                }
                int index = -1;
                int i = 0;
                for (int n = tabs.items.size(); i < n; ++i) {
                    TabItem item = tabs.items.get(i);
                    // Matching on either the tab's code or its uuid finds the plain tab row or the
                    // group row that holds it, since buildTabList keys group items by uuid.
                    if (item.code.equals(tab.code) || item.code.equals(tab.uuid)) {
                        index = tabs.items.indexOf(item);
                        break;
                    }
                }
                if (index != -1) {
                    tabs.tabList.scrollToPosition(index);
                }
            }
        }
    }
}
