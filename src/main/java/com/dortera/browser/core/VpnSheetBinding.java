/*
 * When the launch fails, takes the SheetVPN from the host state's first slot and calls connect
 * with the SiteKey held in its third slot.
 */
package com.dortera.browser.core;

import app.core.TaggedHolder;
import app.webkit.compat.ActionDispatcher;
import com.dortera.browser.ui.sheet.SheetVPN;
import com.dortera.browser.ui.sheet.SiteKey;

public final class VpnSheetBinding extends ActionDispatcher {

    public final SheetHost host;

    public VpnSheetBinding(SheetHost host, BrowserActivity browser) {
        super(browser);
        this.host = host;
    }

    @Override
    public final void onLaunchFailed() {
        TaggedHolder holder = host.state;
        SheetVPN sheet = (SheetVPN) holder.first;

        sheet.connect((SiteKey) holder.third);
    }
}
