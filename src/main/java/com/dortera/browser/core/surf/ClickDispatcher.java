/*
 * Single click listener that branches on an integer action code set at construction, and casts
 * target to the type that code expects. Codes 0 and the default select a shortcut or page item and
 * pass it to handleAction with 100. Code 1 clears a banner's query and refreshes it, code 2 closes
 * or switches a tab session, and code 3 dismisses the navigation bar menu.
 */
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
				shortcut.owner.selectedItem.set(shortcut.type);
				shortcut.owner.handleAction(shortcut.type, 100);
				break;
			case 1:
				SurfBanner panel = (SurfBanner) target;
				panel.queryInput.setText("");
				panel.refresh();
				break;
			case 2:
				TabItemHolder tabItem = (TabItemHolder) target;
				// Holders without a card ignore the click.
				if (tabItem.card != null) {
					boolean active = tabItem.isActive();
					Ne owner = tabItem.owner;
					// The active tab's session is closed by its pageCode; any other tab's pageCode
					// goes to the session controller's other call.
					if (active) {
						((SurfToolbar) owner.a).browser.tabController.sessions.close(tabItem.pageCode, true);
					} else {
						((SurfToolbar) owner.a).browser.tabController.sessions.q(tabItem.pageCode);
					}
				}
				break;
			case 3:
				((NavBarController) target).handleAction(null, null);
				break;
			default:
				PageViewHolder page = (PageViewHolder) target;
				page.owner.selectedItem.set(page.item.id);
				page.owner.handleAction(page.item.id, 100);
				break;
		}
	}
}
