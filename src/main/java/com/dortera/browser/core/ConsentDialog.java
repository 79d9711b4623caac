package com.dortera.browser.core;

import com.dortera.browser.ui.space.ConsentPanel;

/**
 * The first-run consent screen of a window (shown from onResume until a choice is stored).
 */
public final class ConsentDialog extends ConsentPanel {
    public final BrowserActivity owner;

    public ConsentDialog(BrowserActivity owner, BrowserActivity activity) {
        super(activity);
        this.owner = owner;
    }
}
