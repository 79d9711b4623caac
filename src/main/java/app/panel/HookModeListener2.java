/*
 * Keeps a tab item holder's callbacks in step with its view's hook mode. ATTACHED registers the
 * tab listener, the client-tabs active observer, the selection observer, and the title, url and
 * favicon observers on this tab's page state. DETACHED removes the same set.
 */
package app.panel;

import androidx.databinding.ObservableField;
import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.view.Hook;
import com.dortera.browser.ui.view.ModeListener;

public final class HookModeListener2 implements ModeListener {
	public final TabItemHolder holder;

	public HookModeListener2(TabItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onModeChanged(Hook.Mode mode) {
		switch (mode) {
			// Removal mirrors the ATTACHED branch one callback at a time, so a detached card stops
			// reacting to tab, selection and page-state changes.
			case DETACHED -> {
				BrowserActivity core = holder.core;
				core.tabController.removeTabListener(holder.selectHandler);
				((androidx.databinding.ObservableField) holder.panel.clientTabs.second).removeOnPropertyChangedCallback(holder.activeObserver);
				core.tabController.selection.removeOnPropertyChangedCallback(holder.selectionObserver);

				// Page state is looked up again by holder.code, so these removals reach the
				// callbacks added on attach only while the code still names the same tab.
				core.tabController.getPageState(holder.code).title.removeOnPropertyChangedCallback(holder.titleObserver);
				core.tabController.getPageState(holder.code).url.removeOnPropertyChangedCallback(holder.linkObserver);
				core.tabController.getPageState(holder.code).favicon.removeOnPropertyChangedCallback(holder.faviconObserver);
			}
			// Each attach adds every callback once, and the paired DETACHED branch keeps
			// registrations from piling up across repeated attach and detach cycles.
			case ATTACHED -> {
				BrowserActivity core = holder.core;
				core.tabController.addTabListener(holder.selectHandler);
				((androidx.databinding.ObservableField) holder.panel.clientTabs.second).addOnPropertyChangedCallback(holder.activeObserver);
				core.tabController.selection.addOnPropertyChangedCallback(holder.selectionObserver);

				core.tabController.getPageState(holder.code).title.addOnPropertyChangedCallback(holder.titleObserver);
				core.tabController.getPageState(holder.code).url.addOnPropertyChangedCallback(holder.linkObserver);
				core.tabController.getPageState(holder.code).favicon.addOnPropertyChangedCallback(holder.faviconObserver);
			}
		}
	}
}
