package com.dortera.browser.ui.panel;

/**
 * Closes the group panel when fewer than two tabs remain in its list.
 */
public final class ClearGroupTask implements Runnable {

	public final PanelLayoutManager layout;

	public ClearGroupTask(PanelLayoutManager layout) {
		this.layout = layout;
	}

	/* Closes the group panel once it no longer holds enough tabs. */
	@Override public final void run() {
		var manager = layout;
		// a group needs at least two tabs
		if (manager.tabs.tabsList.size() < 2)
			manager.tabs.closePanel(PanelTabs.CloseReason.GROUP_EXPIRED);
	}
}
