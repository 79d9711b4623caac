/*
 * Runnable that closes the owning tab item's panel with the FOCUS close reason once it runs.
 */
package app.panel;

import com.dortera.browser.ui.panel.PanelTabs;

public final class FocusCloseTask implements Runnable {
	public final TabClickListener owner;

	public FocusCloseTask(TabClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.holder.panel.closePanel(PanelTabs.CloseReason.FOCUS);
	}
}
