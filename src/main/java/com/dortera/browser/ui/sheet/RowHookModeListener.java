/*
 * Ties a row holder's binding to change notifications from BrowserProfiles.lock, registering or
 * unregistering it as the Hook mode changes.
 */
package com.dortera.browser.ui.sheet;

import com.dortera.browser.core.BrowserProfiles;
import com.dortera.browser.ui.view.Hook;

public final class RowHookModeListener implements com.dortera.browser.ui.view.ModeListener {
	public final BrowserRowHolder host;

	public RowHookModeListener(BrowserRowHolder host) {
		this.host = host;
	}

	@Override
	public final void onModeChanged(Hook.Mode mode) {
		// First mode cleans up, second mode launches
		switch (mode.ordinal()) {
			// Ordinal 0 registers host.binding as a property-changed callback on the lock, and
			// ordinal 1 removes that same callback; any other mode is ignored.
			case 0:
				BrowserProfiles.lock.addOnPropertyChangedCallback(host.binding);
				return;
			case 1:
				BrowserProfiles.lock.removeOnPropertyChangedCallback(host.binding);
				return;
			default:
				return;
		}
	}
}
