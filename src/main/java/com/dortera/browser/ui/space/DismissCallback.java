/*
 * Pending action that calls the owning panel's keyboard helper with its editor and false;
 * SearchBarClickListener registers it as a focus listener.
 */
package com.dortera.browser.ui.space;

import actions.PendingAction;

public final class DismissCallback implements PendingAction {
	public final SearchBarClickListener owner;

	public DismissCallback(SearchBarClickListener searchBarClickListener) {
		owner = searchBarClickListener;
	}

	@Override
	public final void run() {
		SpacePanel spacePanel = owner.session;
		spacePanel.context.utils.showKeyboard(spacePanel.editor, false);
	}
}
