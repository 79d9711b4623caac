/*
 * Property-change callback for one tab card, where kind picks what to refresh. Kind 0 updates the
 * selected state and pin alpha, 1 the favicon link, 2 the title, 3 the activated state, and any
 * other kind posts SheetTask 21. Kinds 0, 1, 2 and the default do nothing while the panel is
 * closing; kind 3 always runs.
 */
package app.panel;

import androidx.databinding.Observable;
import app.background.AppUtils;

import com.dortera.browser.ui.sheet.SheetTask;

public final class TabObserver extends androidx.databinding.Observable.OnPropertyChangedCallback {
	public final TabItemHolder holder;

	public final int kind;

	public TabObserver(TabItemHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	/* The kind selects which part of the tab item
	 * is refreshed when the observed value changes */
	@Override
	public void onPropertyChanged(androidx.databinding.Observable sender, int i) {
		switch (kind) {
			case 0 -> {
				TabItemHolder holder = this.holder;
				if (!holder.panel.closing) {
					boolean active = holder.code.equals(holder.core.tabController.selection.get());
					holder.itemView.setSelected(active);

					float f = active ? 1f : 0.4f;
					holder.pinIcon.setAlpha(f);
				}
			}

			case 1 -> {
				TabItemHolder holder = this.holder;
				if (!holder.panel.closing) {
					// Values are read fresh from this tab's page state by code, so sender and the
					// property id are not used.
					String link = holder.core.tabController.getPageState(holder.code).url.get();
					holder.favicon.setLink(link);
				}
			}

			case 2 -> {
				TabItemHolder holder = this.holder;
				if (!holder.panel.closing) {
					// The title is rebuilt from both current url and title, so setTitle can fall
					// back to the link.
					holder.setTitle(
							holder.core.tabController.getPageState(holder.code).url.get(),
							holder.core.tabController.getPageState(holder.code).title.get());
				}
			}

			case 3 -> holder.updateActivated();

			default -> {
				if (!holder.panel.closing) {
					AppUtils.post(new SheetTask(21, this));
				}
			}
		}
	}
}
