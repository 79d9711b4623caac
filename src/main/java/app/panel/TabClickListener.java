/*
 * Handles clicks on a tab card: kind 0 is wired to the card itself and kind 1 to its close button
 * in TabItemHolder. In selection mode both kinds toggle the tab's selection. Otherwise a card
 * click either toggles the tab in the client-tabs set or selects the tab and closes the panel
 * shortly after, and the close button unpins a kept tab or else closes it.
 */
package app.panel;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import app.ads.ProductList;
import app.background.AppUtils;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.core.tabs.Tabs$Bulk;
import com.dortera.browser.core.tabs.Tabs$Type;
import com.dortera.browser.ui.panel.PanelTabs;

public final class TabClickListener implements View.OnClickListener {
	public final TabItemHolder holder;

	public final int kind;

	public TabClickListener(TabItemHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0 -> {
				TabItemHolder holder = this.holder;
				if (holder.panel.tabsSource.isSelecting())
					TabItemHolder.toggleSelection(holder);
				else {
					PanelTabs panel = holder.panel;
					if (panel.clientTabs.isActive()) {
						panel.clientTabs.toggle(holder.currentTab());
						holder.updateActivated();
					} else {
						String code = panel.tabsSource.current();
						BrowserActivity core = holder.core;
						// Stores null under the currently shown tab's code in the view cache
						// before the selection moves to this holder's tab.
						if (code != null) core.tabController.viewCache.put(code, null);
						core.tabController.tabLookup.select(holder.code);
						// The panel closes 150 ms later through FocusCloseTask rather than at
						// once.
						AppUtils.postDelayed2(new FocusCloseTask(this), 150);
					}
				}
			}

			default -> {
				TabItemHolder holder = this.holder;
				if (holder.panel.tabsSource.isSelecting())
					TabItemHolder.toggleSelection(holder);
				else {
					BrowserActivity core = holder.core;
					// Pinned tabs are stored with keep = 1
					SQLiteOpenHelper helper = core.tabController;
					Object[] args = {holder.code};
					Cursor cursor = helper.getReadableDatabase()
							.rawQuery("SELECT 1 FROM tabs WHERE keep = 1 AND code = ?", AppUtils.toStringArray(args));
					// A kept tab is unpinned instead of closed. A pinned tab therefore needs two
					// close clicks: the first unpins it, the second reaches reload and closes it.
					boolean kept = cursor.getCount() > 0;
					cursor.close();
					if (kept) {
						ProductList list = new ProductList();
						list.add(holder.code);
						core.tabController.applyBulk(Tabs$Bulk.UNPIN, list, false);
					} else holder.reload();
				}
			}
		}
	}
}
