package app.panel;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.Hook;
import com.dortera.browser.ui.view.ModeListener;

/**
 * Ties this tab card's observers to its view attachment. DETACHED passes to c the same six objects
 * that ATTACHED passes to a. Both reach page state through holder.code, so code must not change
 * between the two events.
 */
public final class HookModeListener2 implements ModeListener {
	public final TabItemHolder holder;

	public HookModeListener2(TabItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onModeChanged(Hook.Mode mode) {
		switch (mode) {
			case DETACHED -> {
				BrowserActivity core = holder.core;
				core.tabController.removeTabListener(holder.selectHandler);
				((androidx.databinding.k_2) holder.panel.clientTabs.changes).c(holder.activeObserver);
				core.tabController.selection.c(holder.selectionObserver);

				core.tabController.getPageState(holder.code).title.c(holder.titleObserver);
				core.tabController.getPageState(holder.code).url.c(holder.linkObserver);
				core.tabController.getPageState(holder.code).favicon.c(holder.faviconObserver);
			}
			case ATTACHED -> {
				BrowserActivity core = holder.core;
				core.tabController.addTabListener(holder.selectHandler);
				((androidx.databinding.k_2) holder.panel.clientTabs.changes).a(holder.activeObserver);
				core.tabController.selection.a(holder.selectionObserver);

				core.tabController.getPageState(holder.code).title.a(holder.titleObserver);
				core.tabController.getPageState(holder.code).url.a(holder.linkObserver);
				core.tabController.getPageState(holder.code).favicon.a(holder.faviconObserver);
			}
		}
	}
}
