package com.dortera.browser.core.surf;

import android.view.View;

import com.google.android.gms.internal.ads.Ne;

public final class ClickDispatcher implements View.OnClickListener
{
	public final int action;
	public final Object target;

	public ClickDispatcher(int action, Object target)
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		switch (this.action) {
			case 0:
				ShortcutViewHolder shortcut = (ShortcutViewHolder) target;
				shortcut.owner.selectedItem.d(shortcut.type);
				shortcut.owner.handleAction(shortcut.type, 100);
				break;
			case 1:
				SearchPanel panel = (SearchPanel) target;
				panel.queryInput.setText("");
				panel.refresh();
				break;
			case 2:
				TabItemHolder tabItem = (TabItemHolder) target;
				if (tabItem.card != null) {
					boolean active = tabItem.isActive();
					Ne owner = tabItem.owner;
					if (active) {
						((SurfToolbar) owner.a).browser.tabController.savedItems.remove(tabItem.card, true);
					} else {
						((SurfToolbar) owner.a).browser.tabController.savedItems.add(tabItem.card);
					}
				}
				break;
			case 3:
				((NavBarController) target).handleAction(null, null);
				break;
			default:
				PageViewHolder page = (PageViewHolder) target;
				page.owner.selectedItem.d(page.item.tab);
				page.owner.handleAction(page.item.tab, 100);
				break;
		}
	}
}
