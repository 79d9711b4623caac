/*
 * Lays out the tab panel as a two-column grid. After rows are removed while a group is open, it
 * posts a ClearGroupTask, which closes the panel if fewer than two tabs remain.
 */
package com.dortera.browser.ui.panel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.background.AppUtils;

public final class PanelLayoutManager extends GridLayoutManager {

	public final PanelTabs tabs;

	public PanelLayoutManager(PanelTabs tabs) {
		super(tabs.activity, 2);
		this.tabs = tabs;
	}

	@Override public final void onItemsRemoved(RecyclerView view, int startIndex, int decreasedCount) {
		super.onItemsRemoved(view, startIndex, decreasedCount);
		if (tabs.tabsSource.getCurrentGroup() != null) {
			// check whether the group still holds enough tabs
			AppUtils.postDelayed2(new ClearGroupTask(this));
		}
	}
}
