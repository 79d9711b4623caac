/*
 * Enables the downloads sheet opened from the more grid only while the activity reports an active
 * session. It reaches the activity through the listener's MoreHolder and MenuHolder, so the
 * listener must be kind 1.
 */
package com.dortera.browser.ui.element.options;

import com.dortera.browser.core.BrowserActivity;
import com.dortera.browser.ui.sheet.SheetEnabledCheck;

public final class OptionEnabledCheck implements SheetEnabledCheck {

		public final OptionClickListener owner;
		
		public OptionEnabledCheck(OptionClickListener owner) {
		    this.owner = owner;
		}
		
		@Override
		public final boolean isEnabled() {
			MoreHolder holder = (MoreHolder) owner.owner;
			MenuHolder panel = holder.parent;
		    BrowserActivity context = panel.context;
			return context.isSessionActive();
		}
	
}
